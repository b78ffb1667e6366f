// Stand-in for the charting library's GraphicalView: a View that draws a chart over its bounds.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.chart.BarChart;

public class GraphicalView extends View {
    private final BarChart chart;

    public GraphicalView(Context context, BarChart chart) {
        super(context);
        this.chart = chart;
    }

    public void repaint() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, getWidth(), getHeight());
    }
}
