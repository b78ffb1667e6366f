// Stand-in for the charting library's ChartFactory: builds a chart view from data and renderer.
package chart_engine;

import android.content.Context;

import chart_engine.chart.BarChart;
import chart_engine.model.XYMultipleSeriesDataset;
import chart_engine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {
    private ChartFactory() {
    }

    /** A plain bar chart: values, when the series renderer shows them, drawn above the bars. */
    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
                                                XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        return new GraphicalView(context, new BarChart(dataset, renderer, type, false, 0, 0, 0, 0, "", false, 0, 0));
    }
}
