/*
 * Shared Robolectric helpers and tests for the ocean scan and tag-a-shark screens. map gets the
 * GoogleMap through getMapAsync, marker finds a marker by snippet text, and hasIcon compares its
 * icon bitmap with a drawable. idle advances the main looper clock, and settle waits until no
 * AsyncTask is running or queued and the last bounce has ended. search, pick and choose drive the
 * place box and spinners. openForm and report run the tag flow from a map tap to the started
 * activity. Other test classes reuse these helpers, so changing how one waits affects those tests
 * too.
 */
package com.rensazo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.SightsMap;
import com.rensazo.utility.PopUpDetailsDialog;
import com.rensazo.utility.PopUpDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanOceanAndTagTest extends AppTest {

    static GoogleMap map(Activity screen) throws Exception {
        // A one-slot array lets the callback lambda store the map.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    static Marker marker(GoogleMap map, String text) {
        for (Marker m : map.getMarkers()) {
            if (m.getSnippet() != null && m.getSnippet().contains(text)) {
                return m;
            }
        }
        return null;
    }

    static boolean hasIcon(Marker marker, int drawable) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // sameAs compares size, config and every pixel, so a scaled or recoloured icon fails.
        return marker.getIcon().getBitmap(res).sameAs(BitmapFactory.decodeResource(res, drawable));
    }

    static void idle(long millis) {
        // idleFor moves the clock forward and runs every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles until no fetch is running or waiting and a bounce (5 s) begun by the last redraw has ended. */
    static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Quiet means no active AsyncTask, an empty pool queue and no due task on the main looper.
        Callable<Boolean> quiet = () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
        waitFor(() -> {
            // Needs quiet both before and after a 6 s idle, longer than the 5 s bounce, so a fetch
            // started during the idle forces another round.
            boolean before = quiet.call();
            idle(6000);
            return before && quiet.call();
        });
    }

    static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.autoSuggestionPlace)).setText(text);
        // Waits out the suggestion delay so the posted search runs.
        idle(GlobalClass.autoSuggestionTime);
    }

    /** Searches the text and picks the first place listed. */
    static void pick(Activity screen, String text) throws Exception {
        search(screen, text);
        ListView places = (ListView) screen.findViewById(R.id.listPlace);
        waitFor(places::isShown);
        // Always picks the first place listed.
        places.performItemClick(null, 0, 0);
    }

    static void choose(PopUpDialog form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // Gives the selection listener 100 ms to run, so fields it shows or hides are updated
        // before the next step.
        idle(100);
    }

    /** Opens tag shark at a fix off Esperance, away from the seeded reports, and taps the map dx pixels right of the fix. */
    static PopUpDialog openForm(int dx) throws Exception {
        // Esperance lies far from the seeded Perth and Sydney reports, so the tagged report is the
        // only one there.
        fixAt(-33.87, 121.90);
        TagSharkActivity screen = Robolectric.buildActivity(TagSharkActivity.class).setup().get();
        assertEquals("Tag a Shark", text(screen, R.id.txtCommonPageTittle));
        map(screen);
        View view = screen.getFragmentManager().findFragmentById(R.id.map).getView();
        // An ACTION_UP dx pixels right of the map centre; positive dx moves the tap east of the
        // fix.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f + dx, view.getHeight() / 2f, 0));
        waitFor(() -> screen.popUpDialog != null && screen.popUpDialog.isShowing());
        // The tap fills the place box with "Esperance".
        assertEquals("Esperance", text(screen, R.id.autoSuggestionPlace));
        return screen.popUpDialog;
    }

    static Intent report(PopUpDialog form, String comment) throws Exception {
        ((EditText) form.findViewById(R.id.txtComment)).setText(comment);
        form.findViewById(R.id.btnReport).performClick();
        final Intent[] started = new Intent[1];
        // Stores and tests the intent in one step; peek leaves it queued for next.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void scanOceanShowsNearbyReportsByKindAndNewestFirstList() throws Exception {
        ScanOceanActivity screen = Robolectric.buildActivity(ScanOceanActivity.class).setup().get();
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, "Trigg Beach") != null);
        // Each kind has its own icon: sighting, attack, whale and bait ball.
        assertTrue(hasIcon(marker(map, "Cottesloe Beach"), R.drawable.current_alearts_pointer));
        assertTrue(hasIcon(marker(map, "Scarborough Beach"), R.drawable.location_pointer_attack));
        assertTrue(hasIcon(marker(map, "Trigg Beach"), R.drawable.whale_sightings));
        assertTrue(hasIcon(marker(map, "City Beach"), R.drawable.bait_ball_icon));
        assertNull(marker(map, "Bondi Beach"));

        screen.findViewById(R.id.btnList).performClick();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        assertTrue(rows.getCount() >= 4);
        // Checks each adjacent pair. The date and time strings are joined and compared as text, so
        // "2024-12-02" + "07:40" ranks above "2024-12-01" + "10:05", and a result of 0 or more
        // means newest first.
        for (int i = 1; i < rows.getCount(); i++) {
            SightsMap newer = (SightsMap) rows.getItem(i - 1), older = (SightsMap) rows.getItem(i);
            assertTrue((newer.getFrom_date() + newer.getFrom_time()).compareTo(older.getFrom_date() + older.getFrom_time()) >= 0);
        }
        // The details icon on the first row opens a PopUpDetailsDialog showing that row's comment.
        rows.getView(0, null, list).findViewById(R.id.imgviewOcean_details).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopUpDetailsDialog);
        assertEquals(((SightsMap) rows.getItem(0)).getComment(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtComment)).getText().toString());
    }

    @Test
    public void panOf60KmAndPickedPlaceReloadReports() throws Exception {
        ScanOceanActivity screen = Robolectric.buildActivity(ScanOceanActivity.class).setup().get();
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, "Cottesloe Beach") != null);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(-33.89, 151.27), 10)));
        EditText place = (EditText) screen.findViewById(R.id.autoSuggestionPlace);
        // The pan reload also fills the place box with the nearest name, "Bondi Beach".
        waitFor(() -> place.getText().toString().equals("Bondi Beach") && marker(map, "Bondi Beach") != null);
        assertNull(marker(map, "Cottesloe Beach"));

        pick(screen, "Cottes");
        waitFor(() -> marker(map, "Cottesloe Beach") != null);
        assertNull(marker(map, "Bondi Beach"));
    }

    @Test
    public void mapTapOnTagSharkReportsAndScanOceanShowsIt() throws Exception {
        PopUpDialog form = openForm(0);
        // Spinner positions are indexes into each spinner's list; the report below expects species
        // 4 to be "Great white shark" and the kind to be "sighted".
        choose(form, R.id.sightedSpiner, 1);
        choose(form, R.id.sharkWhaleSpiner, 1);
        choose(form, R.id.speciesSpiner, 4);
        choose(form, R.id.lengthSpiner, 2);
        choose(form, R.id.howManySpiner, 2);
        Intent started = report(form, "Fin circling the jetty");
        assertEquals("Tagging", started.getStringExtra("checkTag"));
        // The tapped point comes back in the intent as strings and is parsed here.
        LatLng tapped = new LatLng(Double.parseDouble(started.getStringExtra("latTag")), Double.parseDouble(started.getStringExtra("longTag")));

        ScanOceanActivity scan = next(ScanOceanActivity.class);
        GoogleMap map = map(scan);
        waitFor(() -> marker(map, "Esperance") != null);
        settle();
        // The marker added last is the bounced report, and it stands at the tapped point.
        Marker bounced = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(tapped.latitude, bounced.getPosition().latitude, 1e-3);
        assertEquals(tapped.longitude, bounced.getPosition().longitude, 1e-3);
        assertTrue(hasIcon(bounced, R.drawable.current_alearts_pointer));

        scan.findViewById(R.id.btnList).performClick();
        ListAdapter rows = ((ListView) scan.findViewById(R.id.listView)).getAdapter();
        boolean listed = false;
        for (int i = 0; i < rows.getCount(); i++) {
            SightsMap row = (SightsMap) rows.getItem(i);
            // |= keeps the result true once any row matches every field.
            listed |= row.getComment().equals("Fin circling the jetty") && row.getAddress().equals("Esperance")
                    && row.getSpecies().equals("Great white shark") && row.getMapFor().equals("sighted");
        }
        assertTrue(listed);
    }

    @Test
    public void taggedMarkerBouncesToItsOwnPlaceAfterAPanReload() throws Exception {
        // Builds the intent a report would start, so the bounce can be tested without the form.
        Intent tagged = new Intent(RuntimeEnvironment.getApplication(), ScanOceanActivity.class).putExtra("checkTag", "Tagging")
                .putExtra("latTag", "-31.995").putExtra("longTag", "115.748").putExtra("attack_shark_sight_shark", "Sighted");
        GoogleMap map = map(Robolectric.buildActivity(ScanOceanActivity.class, tagged).setup().get());
        waitFor(() -> marker(map, "Trigg Beach") != null);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(-33.89, 151.27), 10)));
        waitFor(() -> marker(map, "Bondi Beach") != null);
        settle();
        Marker bounced = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(-31.995, bounced.getPosition().latitude, 1e-3);
        assertEquals(115.748, bounced.getPosition().longitude, 1e-3);
    }

    @Test
    public void attackAfterWhaleIsReportedAsAttack() throws Exception {
        PopUpDialog form = openForm(40);
        choose(form, R.id.sightedSpiner, 1);
        // Chooses the whale kind and then switches the first spinner to attack; the report must
        // come out as "Attack".
        choose(form, R.id.sharkWhaleSpiner, 2);
        choose(form, R.id.sightedSpiner, 2);
        assertEquals("Attack", report(form, "Bitten board").getStringExtra("attack_shark_sight_shark"));
    }

    @Test
    public void attackAfterBaitBallAsksHowMany() throws Exception {
        PopUpDialog form = openForm(-40);
        choose(form, R.id.sightedSpiner, 1);
        choose(form, R.id.sharkWhaleSpiner, 3);
        // Bait ball hides the count until attack is chosen, which brings back its count and label
        // and hides txtView3.
        assertFalse(form.findViewById(R.id.howManySpiner).isShown());
        choose(form, R.id.sightedSpiner, 2);
        assertTrue(form.findViewById(R.id.howManySpiner).isShown());
        assertTrue(form.findViewById(R.id.txtView6).isShown());
        assertFalse(form.findViewById(R.id.txtView3).isShown());
    }

    @Test
    public void placeSearchReportsUnknownNameAfterShortTextAndListsMatches() throws Exception {
        // Both screens share the same place search, so each one is checked the same way.
        for (Class<? extends Activity> type : Arrays.asList(ScanOceanActivity.class, TagSharkActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            ListView places = (ListView) screen.findViewById(R.id.listPlace);
            // Clears earlier toasts, so the one waited for below must come from this screen.
            ShadowToast.reset();
            search(screen, "Bea");
            waitFor(places::isShown);
            // Two letters hide the list that three letters showed.
            search(screen, "Be");
            assertFalse(places.isShown());
            search(screen, "Qwzx");
            waitFor(() -> "The search key not found city".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(places.isShown());
            // "Manl" matches only Manly Beach.
            search(screen, "Manl");
            waitFor(places::isShown);
            assertEquals(1, places.getAdapter().getCount());
            assertEquals("Manly Beach", ((AutoSuggestionData) places.getAdapter().getItem(0)).getGeneralName());
        }
    }
}
