// Stand-in for BigImageViewer's pie progress indicator: a white pie that BigImageView shows in
// place of the image while it loads.
package com.github.piasy.biv.indicator.progresspie;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;

public class ProgressPieIndicator extends ShapeDrawable {
    public ProgressPieIndicator() {
        super(new ArcShape(-90, 270));
        getPaint().setColor(Color.WHITE);
        setIntrinsicWidth(96);
        setIntrinsicHeight(96);
    }
}
