// Stand-in for the charting library's BarChart: draws one bar per point of each series inside the
// renderer's axis range, the custom axis labels and grid, and each bar's value, in a circle when
// setCircle is on.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's BarChart, which also draws numeric axis labels, a legend and a chart title,
 * this one draws only the renderer's custom text labels, their grid lines, the two axis lines and
 * the bars with their values, and it builds a new Paint on each draw.
 */
public class BarChart {
    /**
     * Only DEFAULT exists here, whereas the library's enum also offers STACKED.
     */
    public enum Type { DEFAULT }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final boolean setCircle;
    private final int circleColor;
    private final float circleRadius;
    private final int barTextSize;
    private final int barTextColor;
    private final String unit;
    private final boolean circleBorder;
    private final int circleBorderColor;
    private final int borderWidth;
    private final DecimalFormat format = new DecimalFormat("0.##");

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type,
                    boolean setCircle, int circleColor, float circleRadius, int bartextSize,
                    int barTextColor, String addUnitStr, boolean needCircleBoader,
                    int circleBoderColor, int boderradius) {
        this.dataset = dataset;
        this.renderer = renderer;
        this.setCircle = setCircle;
        this.circleColor = circleColor;
        this.circleRadius = circleRadius;
        this.barTextSize = bartextSize;
        this.barTextColor = barTextColor;
        this.unit = addUnitStr == null ? "" : addUnitStr;
        this.circleBorder = needCircleBoader;
        this.circleBorderColor = circleBoderColor;
        this.borderWidth = boderradius;
    }

    public void draw(Canvas canvas, int width, int height) {
        XYMultipleSeriesRenderer r = renderer;
        Paint paint = new Paint();
        paint.setAntiAlias(r.antialiasing);
        float left = r.margins[1], top = r.margins[0];
        float right = width - r.margins[3], bottom = height - r.margins[2];
        if (r.applyBackgroundColor) {
            canvas.drawColor(r.marginsColor);
            paint.setColor(r.backgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        double sx = (right - left) / (r.xAxisMax - r.xAxisMin);
        double sy = (bottom - top) / (r.yAxisMax - r.yAxisMin);
        paint.setTextSize(r.labelsTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
            if (label.getKey() < r.xAxisMin || label.getKey() > r.xAxisMax) continue;
            float x = (float) (left + (label.getKey() - r.xAxisMin) * sx);
            if (r.showGridX) {
                paint.setColor(r.axesColor);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(r.xLabelsColor);
            canvas.drawText(label.getValue(), x, bottom + r.labelsTextSize + 4, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        for (Map.Entry<Double, String> label : r.yTextLabels.entrySet()) {
            if (label.getKey() < r.yAxisMin || label.getKey() > r.yAxisMax) continue;
            float y = (float) (bottom - (label.getKey() - r.yAxisMin) * sy);
            if (r.showGridY) {
                paint.setColor(r.axesColor);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(r.yLabelsColor);
            canvas.drawText(label.getValue(), left - r.yLabelsPadding, y + r.labelsTextSize / 3, paint);
        }
        paint.setColor(r.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        float base = (float) (bottom - (Math.max(0, r.yAxisMin) - r.yAxisMin) * sy);
        paint.setTextAlign(Paint.Align.CENTER);
        List<XYSeries> series = dataset.getSeries();
        for (int s = 0; s < series.size() && s < r.seriesRenderers.size(); s++) {
            XYSeriesRenderer sr = r.seriesRenderers.get(s);
            XYSeries xy = series.get(s);
            for (int i = 0; i < xy.getItemCount(); i++) {
                float x = (float) (left + (xy.getX(i) - r.xAxisMin) * sx);
                float y = (float) (bottom - (xy.getY(i) - r.yAxisMin) * sy);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(sr.color);
                RectF bar = new RectF(x - r.barWidth / 2, y, x + r.barWidth / 2, base);
                bar.sort();
                canvas.drawRect(bar, paint);
                String value = format.format(xy.getY(i)) + unit;
                if (setCircle) {
                    paint.setColor(circleColor);
                    canvas.drawCircle(x, y, circleRadius, paint);
                    if (circleBorder) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(borderWidth);
                        paint.setColor(circleBorderColor);
                        canvas.drawCircle(x, y, circleRadius, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                    paint.setColor(barTextColor);
                    paint.setTextSize(barTextSize);
                    canvas.drawText(value, x, y + barTextSize / 3f, paint);
                } else if (sr.displayChartValues) {
                    paint.setTextSize(sr.chartValuesTextSize);
                    canvas.drawText(value, x, y - sr.chartValuesSpacing, paint);
                }
            }
        }
    }
}
