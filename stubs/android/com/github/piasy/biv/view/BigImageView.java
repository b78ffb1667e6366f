// Stand-in for BigImageViewer's BigImageView: an ImageView that shows an image URI through the
// loader given to BigImageViewer.initialize, with the progress indicator until it has loaded (no
// pinch zoom).
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;

public class BigImageView extends ImageView {
    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ProgressPieIndicator indicator;

    public void setProgressIndicator(ProgressPieIndicator indicator) {
        this.indicator = indicator;
    }

    public void showImage(Uri uri) {
        BigImageViewer.imageLoader().loadImage(uri, this, indicator);
    }
}
