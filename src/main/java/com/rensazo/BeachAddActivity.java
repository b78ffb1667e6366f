/*
 * A shared add-beach form whose per-screen values all come from the subclass constructor. Map work
 * starts only when MapsActivity hands over the device position through getCurrentLatlong. That
 * position seeds place, and each map tap replaces it and redraws the single marker. save reads the
 * fields in order and encodes them into a form body after the fixed parameters. AddTask then posts
 * the body off the main thread and either shows the server's message or opens the beaches screen
 * with the saved point.
 */
package com.rensazo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rensazo.common.CommonActivity;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.Utility;

import org.json.JSONObject;

/**
 * Form for a new beach: its text fields, and the place, the device's position until the map is
 * tapped. Save refuses an empty field before any request, posts the fields with the place, then
 * opens the beaches screen with the extra that bounces the new beach's marker. Subclasses name
 * the form's layout, fields, marker, address and screen.
 */
public abstract class BeachAddActivity extends MapsActivity {

    /**
     * These are resource ids for the layout, the save button and the marker drawable.
     */
    private final int layout, saveButton, marker;
    /**
     * fields and keys are parallel: the text of fields[i] is sent under keys[i], so both arrays
     * need the same length and order.
     */
    private final int[] fields;
    private final String[] keys;
    /**
     * extra serves as both the key and the value of the flag put on the result intent.
     */
    private final String title, emptyMessage, url, parameters, extra;
    private final Class<?> beachesScreen;
    private GoogleMap googleMap;
    /**
     * The point to save, set first from the device position and then by map taps; it stays null
     * until getCurrentLatlong runs.
     */
    private LatLng place;

    protected BeachAddActivity(int layout, String title, int[] fields, String[] keys, int saveButton, String emptyMessage,
                               int marker, String url, String parameters, Class<?> beachesScreen, String extra) {
        this.layout = layout;
        this.title = title;
        this.fields = fields;
        this.keys = keys;
        this.saveButton = saveButton;
        this.emptyMessage = emptyMessage;
        this.marker = marker;
        this.url = url;
        this.parameters = parameters;
        this.beachesScreen = beachesScreen;
        this.extra = extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText(title);
        findViewById(saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void getCurrentLatlong(LatLng currentLatlng) {
        super.getCurrentLatlong(currentLatlng);
        // Set before the map is ready, so a save made in the meantime still has a point.
        place = currentLatlng;
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                // Centres on the device position at the shared zoom level before any tap.
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(place).zoom(CheckDistanceinMap.zoomLevel).build()));
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    public void onMapClick(LatLng point) {
                        showPlace(point);
                    }
                });
                // Draws the first marker at the device position; a tap on the map replaces it.
                showPlace(place);
            }
        });
    }

    private void showPlace(LatLng point) {
        place = point;
        // Clearing first means only one marker is ever shown.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(marker)));
    }

    private void save() {
        // The body starts with the fixed parameters, and every field is appended as &key=value.
        StringBuilder body = new StringBuilder(parameters);
        for (int i = 0; i < fields.length; i++) {
            String value = ((EditText) findViewById(fields[i])).getText().toString().trim();
            // An empty or whitespace-only field stops the save before any request, so a partial
            // form is never posted.
            if (value.isEmpty()) {
                Toast.makeText(this, emptyMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            // Uri.encode escapes separators, so "Bondi & Co" becomes "Bondi%20%26%20Co" and a
            // value cannot break the body.
            body.append('&').append(keys[i]).append('=').append(Uri.encode(value));
        }
        // The coordinates go last as plain doubles, e.g. &latitude=-33.89&longitude=151.27.
        body.append("&latitude=").append(place.latitude).append("&longitude=").append(place.longitude);
        // The point is handed to the task, so a map tap during the request does not change the
        // coordinates passed to the next screen.
        new AddTask(place).execute(body.toString());
    }

    public void backMe(View view) {
        finish();
    }

    class AddTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * The point captured at save time, later put on the result intent.
         */
        final LatLng at;
        ProgressDialog progressDialog;

        AddTask(LatLng at) {
            this.at = at;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(BeachAddActivity.this, null, "Loading...");
        }

        @Override
        protected JSONObject doInBackground(String... body) {
            try {
                // Runs off the main thread; a network failure or a non-JSON reply becomes null.
                return new JSONObject(Utility.post(url, body[0]));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject reply) {
            CommonActivity.closeProgressBar(progressDialog);
            // A null reply means the request or parsing failed; a reply without is_success set to
            // true counts as a refusal, and its message is shown.
            if (reply == null || !reply.optBoolean("is_success")) {
                Toast.makeText(BeachAddActivity.this, reply == null ? "Please connect to internet" : reply.optString("message"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(BeachAddActivity.this, beachesScreen);
            // The flag uses the same string as key and value, followed by the saved point.
            intent.putExtra(extra, extra);
            intent.putExtra("latitude", at.latitude);
            intent.putExtra("longitude", at.longitude);
            startActivity(intent);
            // Passing zero for both animations makes the switch immediate, and finish removes the
            // form from the back stack.
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
