// Stand-in for the charting library's XYMultipleSeriesRenderer: axes, labels, margins and colours
// of a chart. Fields are read by BarChart; legend, zoom, pan and scrolling are not supported.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    public final Map<Double, String> xTextLabels = new TreeMap<>();
    public final Map<Double, String> yTextLabels = new TreeMap<>();
    public boolean showGridX;
    public boolean showGridY;
    public boolean antialiasing = true;
    public boolean applyBackgroundColor;
    public int backgroundColor = Color.BLACK;
    public int marginsColor = Color.TRANSPARENT;
    public int axesColor = Color.LTGRAY;
    public int xLabelsColor = Color.LTGRAY;
    public int yLabelsColor = Color.LTGRAY;
    public float labelsTextSize = 10;
    public float yLabelsPadding;
    public float barWidth = 10;
    public double xAxisMin;
    public double xAxisMax = 1;
    public double yAxisMin;
    public double yAxisMax = 1;
    /** Top, left, bottom, right. */
    public int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    /**
     * Ignored here, so no legend is ever drawn, while the library draws one unless it is turned
     * off.
     */
    public void setShowLegend(boolean show) {
    }

    public void setLegendTextSize(float size) {
    }

    /**
     * Ignored, as are setPanEnabled and setInScroll, because this View handles no touch, whereas
     * the library's view zooms and pans on touch when these are enabled.
     */
    public void setZoomEnabled(boolean x, boolean y) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setInScroll(boolean inScroll) {
    }

    /** Only custom text labels are drawn. */
    public void setXLabels(int count) {
    }

    /** Bars of one x are drawn over each other. */
    public void setBarSpacing(double spacing) {
    }

    public void setShowGridX(boolean show) {
        showGridX = show;
    }

    public void setShowGridY(boolean show) {
        showGridY = show;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    /**
     * The axis argument is ignored, so one colour serves every y axis, where the library keeps a
     * colour per scale.
     */
    public void setYLabelsColor(int axis, int color) {
        yLabelsColor = color;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    /** Width of each bar in pixels. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }
}
