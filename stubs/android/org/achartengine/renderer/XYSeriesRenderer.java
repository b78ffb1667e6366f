// Stand-in for the charting library's XYSeriesRenderer: how one series is drawn. Fields are read
// by BarChart.
package org.achartengine.renderer;

import android.graphics.Color;

public class XYSeriesRenderer {
    public int color = Color.BLUE;
    public boolean displayChartValues;
    public float chartValuesTextSize = 10;
    public float chartValuesSpacing;

    public void setColor(int color) {
        this.color = color;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public void setChartValuesTextSize(float size) {
        chartValuesTextSize = size;
    }

    public void setChartValuesSpacing(float spacing) {
        chartValuesSpacing = spacing;
    }

    /** Bars take their width from XYMultipleSeriesRenderer.setBarWidth. */
    public void setLineWidth(float width) {
    }
}
