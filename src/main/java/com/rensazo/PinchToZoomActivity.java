/*
 * Shows one image in a zoomable BigImageView, taking its location from the launching intent's
 * "PATH" extra. onCreate sets Glide as the viewer's image loader before the layout is inflated,
 * then init loads the image with a pie-shaped progress indicator and wires the close button.
 */
package com.rensazo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;

public class PinchToZoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BigImageViewer
                .initialize(GlideImageLoader.with(this));
        setContentView(R.layout.activity_pinch_to_zoom);
        init();

    }

    private void init() {
        BigImageView bigImageView = (BigImageView) findViewById(R.id.mBigImage);
        String path = getIntent().getStringExtra("PATH");
        bigImageView.setProgressIndicator(new ProgressPieIndicator());
        // A missing, empty or whitespace-only path loads nothing, so the viewer stays blank.
        if (path != null && path.trim().length() > 0) {
            bigImageView.showImage(Uri.parse(path));
        }
        findViewById(R.id.img_close_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing behaves exactly like the back key.
                onBackPressed();
            }
        });
    }

}
