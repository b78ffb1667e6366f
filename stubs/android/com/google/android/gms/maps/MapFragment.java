// Stand-in for Google Maps' MapFragment: a fragment whose view draws a sea-blue map with the
// markers' icons at their projected points and turns a tap into a map click.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap(this);

    /**
     * The options are ignored here, while Google Maps applies them to the new fragment's map.
     */
    public static MapFragment newInstance(GoogleMapOptions options) {
        return new MapFragment();
    }

    /** Hands the map over on the main looper. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    private class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            paint.setColor(Color.RED);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.rgb(170, 211, 223));
            Projection projection = map.getProjection();
            for (Marker marker : map.getMarkers()) {
                Point p = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getResources());
                if (icon == null) {
                    canvas.drawCircle(p.x, p.y, 10, paint);
                } else {
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every ACTION_UP becomes a map click, even one ending a drag; Google Maps does not
            // report a pan as a click.
            if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
                map.mapClickListener.onMapClick(map.getProjection()
                        .fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
            }
            return true;
        }
    }
}
