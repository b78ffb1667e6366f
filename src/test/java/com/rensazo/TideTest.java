/*
 * Tests the tide and swell screen for a signed-in user, entering it through the splash and home
 * screens. Shared helpers read the visible low and high tide rows, match their heights against the
 * bars of a chart's first series, count the shown charts and check swell bar sizes. The tests
 * check today's rows and the one-chart-at-a-time toggling, a searched place's tides, and three
 * days of swell data with switching between days.
 */
package com.rensazo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensazo.model.GlobalClass;
import com.rensazo.model.SwellModel;
import com.rensazo.utility.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import static com.rensazo.ScanOceanAndTagTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TideTest extends AppTest {
    /**
     * Each side has four row slots; rows() reads only the visible ones, so the tests see between
     * zero and four rows per side.
     */
    static final int[] LOWS = {R.id.txt_lowTide_values, R.id.txt_lowTide_valuesTwo, R.id.txt_lowTide_valuesThree, R.id.txt_lowTide_valuesFour};
    static final int[] HIGHS = {R.id.txt_highTide_values, R.id.txt_highTide_valuesTwo, R.id.txt_highTide_valuesThree, R.id.txt_highTide_valuesFour};

    /** Signed-in user from the start: splash, home page 3, tide tile; waits for the first tide rows. */
    static TideActivity openTide() throws Exception {
        PrefUtils.getInstance().setUser_ID("1");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Page index 2 is the third home page, where the tide tile sits.
        TideActivity tide = open(next(MainActivity.class), 2, R.id.lin_tide_swell, TideActivity.class);
        // Setup ends only after the first high tide row has text, so callers can read rows at
        // once.
        waitFor(() -> tide.txt_highTide_values.getText().length() > 0);
        return tide;
    }

    /** Texts of the shown rows, each checked to read "height mt@time". */
    static List<String> rows(TideActivity tide, int[] ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            TextView row = (TextView) tide.findViewById(id);
            if (row.getVisibility() == View.VISIBLE) {
                // The text is also the failure message; a matching row looks like "1.25mt@6:40
                // AM".
                assertTrue(row.getText().toString(), row.getText().toString().matches("\\d+\\.\\d\\dmt@\\d{1,2}:\\d\\d [AP]M"));
                out.add(row.getText().toString());
            }
        }
        return out;
    }

    /** The heights of the rows and the bars of the chart's series, each sorted. */
    static void assertBarsAreRows(List<String> rows, XYMultipleSeriesDataset chart) {
        List<Double> heights = new ArrayList<>(), bars = new ArrayList<>();
        for (String row : rows) {
            // The height is the text before "mt@", so "0.45mt@3:10 AM" gives 0.45.
            heights.add(Double.parseDouble(row.substring(0, row.indexOf("mt@"))));
        }
        XYSeries series = chart.getSeries().get(0);
        for (int i = 0; i < series.getItemCount(); i++) {
            bars.add(series.getY(i));
        }
        // Both lists are sorted so the check ignores the order the bars were added in and compares
        // only the values.
        Collections.sort(heights);
        Collections.sort(bars);
        assertEquals(heights, bars);
    }

    static int chartsShown(TideActivity tide) {
        int shown = 0;
        for (LinearLayout area : Arrays.asList(tide.chartLowTide, tide.chartHighTide, tide.chartSearchTide)) {
            // Hidden areas count zero whatever they hold, so a result of 1 means exactly one drawn
            // chart across the three areas.
            shown += area.getVisibility() == View.VISIBLE ? area.getChildCount() : 0;
        }
        return shown;
    }

    /** Eight swell bars of one width, one per three-hour row of the day, 100 px a metre, labelled in metres. */
    static void assertSwellBars(TideActivity tide, List<SwellModel> day) {
        assertEquals(8, tide.chartSearchSwell.getChildCount());
        // Widths are read only after idling, once the bars have had a layout pass.
        idle(100);
        for (int i = 0; i < 8; i++) {
            View bar = tide.chartSearchSwell.getChildAt(i);
            double metres = Double.parseDouble(day.get(i).getSwellHeight_m());
            // The label uses Java's double text, so "1.50" shows as "1.5m" and "1" as "1.0m".
            assertEquals(metres + "m", text(bar, R.id.txt_swell_height));
            // At 100 px per metre a 1.25 m swell gives a bar height of 125; Math.round settles
            // fractional results.
            assertEquals(Math.round(100 * metres), bar.findViewById(R.id.txt_lin_swell).getLayoutParams().height);
            assertEquals(bar.findViewById(R.id.txt_lin_swell).getLayoutParams().width, bar.getWidth());
        }
    }

    @Test
    public void tideAtMyPositionShowsTodaysRowsChartAndWeatherAndTapsRedrawOneChart() throws Exception {
        TideActivity tide = openTide();
        List<String> lows = rows(tide, LOWS), highs = rows(tide, HIGHS);
        // The place used here gives two low and two high tides for today.
        assertEquals(2, lows.size());
        assertEquals(2, highs.size());
        // At the start only the low tide chart is drawn, as the next check against dataSet shows.
        assertEquals(1, chartsShown(tide));
        assertBarsAreRows(lows, tide.dataSet);
        assertTrue(Arrays.asList("Sunny", "Partly Cloudy", "Mostly Cloudy", "Showers", "Thunderstorms").contains(tide.txtValues.getText().toString()));
        assertSame(tide.custom_font, tide.txtValues.getTypeface());
        assertTrue(tide.txtPercentage.getText().toString().matches("\\d+%"));

        // Six alternating taps are followed by one more on high, so the high chart must end up the
        // only one shown after repeated toggling.
        for (int tap = 0; tap < 3; tap++) {
            tide.linearlLayout_highTide.performClick();
            tide.linearlLayout_lowTide.performClick();
        }
        tide.linearlLayout_highTide.performClick();
        assertEquals(View.VISIBLE, tide.chartHighTide.getVisibility());
        assertEquals(1, chartsShown(tide));
        assertBarsAreRows(highs, tide.dataSetHigh);
        tide.linearlLayout_lowTide.performClick();
        assertEquals(View.VISIBLE, tide.chartLowTide.getVisibility());
        assertEquals(1, chartsShown(tide));
    }

    @Test
    public void pickedPlaceFetchesItsTidesIntoTheSearchChart() throws Exception {
        TideActivity tide = openTide();
        List<String> perth = rows(tide, LOWS);
        tide.edt_loc.setText("Bondi");
        // Idling for the suggestion delay lets the typed text trigger the place search.
        idle(GlobalClass.autoSuggestionTime);
        waitFor(tide.listPlace::isShown);
        tide.listPlace.performItemClick(null, 0, 0);
        // The rows are known to be reloaded only when they differ from the earlier ones, not just
        // when the search chart appears.
        waitFor(() -> tide.chartSearchTide.getChildCount() > 0 && !rows(tide, LOWS).equals(perth));
        assertEquals(1, chartsShown(tide));
        assertEquals(2, rows(tide, HIGHS).size());
        assertBarsAreRows(rows(tide, LOWS), tide.dataSetForSearch);
    }

    @Test
    public void swellShowsThreeDaysTabsBarsAndStripsAndATabSwitchesTheBars() throws Exception {
        TideActivity tide = openTide();
        tide.btn_swell.performClick();
        waitFor(() -> tide.chartSearchSwell.getChildCount() == 8);
        Calendar day = Calendar.getInstance();
        TextView[][] tabs = {{tide.txt2, tide.txt3}, {tide.txt5, tide.txt6}, {tide.txt8, tide.txt9}};
        TextView[] labels = {tide.txt_day_and_date, tide.txt_day_and_date_one, tide.txt_day_and_date_two};
        RecyclerView[] strips = {tide.recyclerView, tide.recycler_view_one, tide.recycler_view_two};
        // The calendar moves on one day after each pass, so d = 0 is today and d = 2 the day after
        // tomorrow.
        for (int d = 0; d < 3; d++, day.add(Calendar.DATE, 1)) {
            String weekday = new SimpleDateFormat("EEEE").format(day.getTime()), date = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
            assertEquals(weekday, tabs[d][0].getText().toString());
            assertEquals(date, tabs[d][1].getText().toString());
            assertEquals(weekday + " " + date, labels[d].getText().toString());
            // Each day's strip holds eight rows, one per three hours.
            assertEquals(8, strips[d].getAdapter().getItemCount());
        }
        assertSwellBars(tide, tide.swellList_dayZero);
        // Idling lets the RecyclerView lay out its first item so its view holder can be found.
        idle(0);
        View first = tide.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        SwellModel midnight = tide.swellList_dayZero.get(0);
        // The first row is the day's midnight entry, labelled "0 AM".
        assertEquals("0 AM", text(first, R.id.txt_time_one));
        assertEquals(midnight.getSwellHeight_m() + "mt", text(first, R.id.txt_sewll_high_one));
        assertEquals(midnight.getWindGustKmph() + "Kmph", text(first, R.id.txt_wind_speed_one));
        assertEquals(midnight.getSwellPeriod_secs() + "s", text(first, R.id.txt_swell_period_secs_one));
        assertEquals(midnight.getWaterTemp_C() + "ºc", text(first, R.id.txt_water_temperature));

        // The second day tab replaces the bars with that day's swell list.
        tide.ll2.performClick();
        assertSwellBars(tide, tide.swellList_dayOne);
    }
}
