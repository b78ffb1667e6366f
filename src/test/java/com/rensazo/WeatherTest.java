/*
 * Tests the weather screen against the Celsius report the stub server gives for the same query.
 * Helpers fetch that report as JSON, format degree values and check every shown field against it,
 * then a place can be picked through the suggestion list. The tests cover weather at the test
 * position, a picked place, replacing the suggestion list, and the retry shown for a place without
 * weather.
 */
package com.rensazo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rensazo.model.GlobalClass;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeatherTest extends AppTest {

    /** The stub server's Celsius report for a query, as the service sends it. */
    static JsonObject report(String query) throws Exception {
        // The query is joined with u=c, so the expected values are Celsius like the screen's.
        try (InputStreamReader r = new InputStreamReader(new URL(server.url() + "weather?" + query + "&u=c").openStream(), "UTF-8")) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static String degrees(JsonObject x, String key) {
        // A value of 24 becomes "24ºc", with the fraction dropped by getAsInt.
        return x.get(key).getAsInt() + "\u00bac";
    }

    /** The screen shows the report: place, current conditions, today's high and low and seven forecast rows. */
    static void assertShows(WeatherActivity screen, JsonObject report) {
        // Forecast entry 0 supplies today's high and low; entries 1 to 7 fill the seven rows
        // below.
        JsonObject current = report.getAsJsonObject("current"), today = report.getAsJsonArray("forecast").get(0).getAsJsonObject();
        JsonObject location = report.getAsJsonObject("location"), astronomy = report.getAsJsonObject("astronomy");
        assertEquals(location.get("city").getAsString() + ", " + location.get("country").getAsString(), text(screen, R.id.tvPlace));
        assertEquals(degrees(current, "temp"), text(screen, R.id.tvTemp));
        assertEquals(current.get("text").getAsString(), text(screen, R.id.tvatmosphere));
        assertEquals(astronomy.get("sunrise").getAsString(), text(screen, R.id.tvSunrise));
        assertEquals(astronomy.get("sunset").getAsString(), text(screen, R.id.tvSunset));
        assertEquals(degrees(today, "high"), text(screen, R.id.tvHighTemp));
        assertEquals(degrees(today, "low"), text(screen, R.id.tvLowTemp));
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.ll_scrol);
        assertEquals(7, rows.getChildCount());
        for (int i = 0; i < 7; i++) {
            JsonObject day = report.getAsJsonArray("forecast").get(i + 1).getAsJsonObject();
            // Only a prefix is checked, so the row's weekday text need only start with the
            // report's day value.
            assertTrue(text(rows.getChildAt(i), R.id.tvWkName).startsWith(day.get("day").getAsString()));
            assertEquals(day.get("date").getAsString(), text(rows.getChildAt(i), R.id.tvwkDate));
            assertEquals(degrees(day, "high"), text(rows.getChildAt(i), R.id.tvHgTmp));
            assertEquals(degrees(day, "low"), text(rows.getChildAt(i), R.id.tvlwTmp));
        }
    }

    static void pick(WeatherActivity screen, String text) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_loc)).setText(text);
        // Typing triggers the search only after the suggestion delay, so the test idles that long
        // before waiting for the list.
        ScanOceanAndTagTest.idle(GlobalClass.autoSuggestionTime);
        ListView places = (ListView) screen.findViewById(R.id.listPlace);
        waitFor(places::isShown);
        // A null view at position 0 picks the first suggestion.
        places.performItemClick(null, 0, 0);
    }

    static WeatherActivity open() throws Exception {
        // The screen is built directly rather than through the home tile, and is ready once seven
        // forecast rows exist.
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_scrol)).getChildCount() == 7);
        return screen;
    }

    @Test
    public void weatherTileShowsCelsiusWeatherHere() throws Exception {
        WeatherActivity screen = open(2, R.id.lin_wearther_report, WeatherActivity.class);
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.ll_scrol)).getChildCount() == 7);
        // The expected report is asked for at the test's fixed latitude and longitude.
        JsonObject here = report("lat=" + LATITUDE + "&lon=" + LONGITUDE);
        assertShows(screen, here);
        assertEquals("City Beach, Australia", text(screen, R.id.tvPlace));
        int code = here.getAsJsonObject("current").get("code").getAsInt();
        // The expected icon is chosen from the report's code with the same table: 32 sunny, 11
        // rainy, 4 thunderstorm, any other code cloudy.
        int icon = code == 32 ? R.drawable.sunny : code == 11 ? R.drawable.rainy : code == 4 ? R.drawable.thunderstorm : R.drawable.cloudy;
        assertEquals(icon, shadowOf(((ImageView) screen.findViewById(R.id.img_weather)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickedPlaceReplacesTheWeather() throws Exception {
        WeatherActivity screen = open();
        pick(screen, "Bondi");
        // Waiting on the place name ensures the picked place's report has replaced the first one
        // before comparing.
        waitFor(() -> text(screen, R.id.tvPlace).startsWith("Bondi Beach"));
        assertShows(screen, report("q=" + URLEncoder.encode("Bondi Beach", "UTF-8")));
    }

    @Test
    public void newSearchLeavesTheShownSuggestionsAsTheyAreUntilItsOwnReplace() throws Exception {
        WeatherActivity screen = open();
        ((EditText) screen.findViewById(R.id.edt_loc)).setText("Beach");
        ScanOceanAndTagTest.idle(GlobalClass.autoSuggestionTime);
        waitFor(screen.listPlace::isShown);
        ListAdapter shown = screen.listPlace.getAdapter();
        int count = shown.getCount();
        ((EditText) screen.findViewById(R.id.edt_loc)).setText("Bondi");
        ScanOceanAndTagTest.idle(GlobalClass.autoSuggestionTime);
        // A new search is done once the list holds a different adapter object.
        waitFor(() -> screen.listPlace.getAdapter() != shown);
        // The earlier adapter keeps its count, so the new results go into a new adapter instead of
        // changing the shown one.
        assertEquals(count, shown.getCount());
        assertEquals(1, screen.listPlace.getAdapter().getCount());
    }

    @Test
    public void unknownPlaceShowsRetryThatFetchesWeatherHere() throws Exception {
        WeatherActivity screen = open();
        pick(screen, "Abrolhos");
        View retry = screen.findViewById(R.id.txt_try_after_some_time);
        waitFor(retry::isShown);
        // While the retry is shown, the forecast area stays hidden, but the picked place's name
        // still appears.
        assertFalse(screen.findViewById(R.id.ll_other_date).isShown());
        assertEquals("Houtman Abrolhos", text(screen, R.id.tvPlace1));
        // The retry fetches the weather at the test position, not the unknown place again.
        retry.performClick();
        waitFor(() -> screen.findViewById(R.id.ll_other_date).isShown());
        assertFalse(retry.isShown());
        assertShows(screen, report("lat=" + LATITUDE + "&lon=" + LONGITUDE));
    }
}
