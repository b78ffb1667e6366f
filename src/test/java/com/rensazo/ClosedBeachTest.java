/*
 * Checks the closed-beach screens against the stub server: markers and list rows near the Perth
 * fix, reloading for a picked place, adding a beach through the form and finding it on the map and
 * in the list, and how list updates behave while searches and fetches overlap. The map, marker,
 * pick, search and settle helpers are shared with ScanOceanAndTagTest. posted and
 * rowsStayUntilResultsArrive let a test inspect the screen after a result is queued on the main
 * thread but before it runs.
 */
package com.rensazo;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.rensazo.model.ClosedBeachData;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.ClosedBeachPopUp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.rensazo.ScanOceanAndTagTest.settle;
import static com.rensazo.ScanOceanAndTagTest.map;
import static com.rensazo.ScanOceanAndTagTest.marker;
import static com.rensazo.ScanOceanAndTagTest.pick;
import static com.rensazo.ScanOceanAndTagTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClosedBeachTest extends AppTest {

    @Test
    public void nearbyClosedBeachesShowWindowsOnMapAndListWithDetails() throws Exception {
        ClosedBeachActivity screen = open(0, R.id.closed_beach, ClosedBeachActivity.class);
        GoogleMap map = map(screen);
        // Markers come from a background fetch, so nothing is read until the first one is present.
        waitFor(() -> marker(map, "Marine Parade") != null);
        // The snippet puts the address, the start and the end on three lines, in exactly the form
        // shown.
        assertEquals("Marine Parade, Cottesloe\nFrom: 2024-12-10 - 06:00\nTo: 2024-12-12 - 18:00", marker(map, "Marine Parade").getSnippet());
        assertTrue(marker(map, "The Esplanade") != null);
        // Campbell Parade belongs to the Bondi results that appear only after Bondi is picked, so
        // it must not appear around the Perth fix.
        assertNull(marker(map, "Campbell Parade"));

        screen.findViewById(R.id.btnList).performClick();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        // The list holds two rows for the beaches near the fix.
        assertEquals(2, rows.getCount());
        // Row 1 is the second beach, whose details popup is then checked field by field.
        View row = rows.getView(1, null, list);
        assertEquals("From 2024-12-11 09:00", text(row, R.id.textFromDate));
        row.findViewById(R.id.imgviewOcean_details).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClosedBeachPopUp);
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Scarborough Beach", text(popup, R.id.txtBeachName));
        assertEquals("2024-12-11 09:00 2024-12-11 17:30", text(popup, R.id.txtFromeDate) + " " + text(popup, R.id.txtFromTime)
                + " " + text(popup, R.id.txtToDate) + " " + text(popup, R.id.txtToTime));
        assertEquals("The Esplanade, Scarborough", text(popup, R.id.txtAddress));
    }

    @Test
    public void pickedPlaceLoadsClosedBeachesThere() throws Exception {
        ClosedBeachActivity screen = Robolectric.buildActivity(ClosedBeachActivity.class).setup().get();
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, "Marine Parade") != null);
        pick(screen, "Bondi");
        waitFor(() -> marker(map, "Campbell Parade") != null);
        assertNull(marker(map, "Marine Parade"));
    }

    @Test
    public void addedClosedBeachBouncesAtItsPlaceAndIsListed() throws Exception {
        // Moves the fix before the screens are built, so the form's map and the later fetch are
        // around this point rather than Perth.
        fixAt(-33.87, 121.90);
        Application app = RuntimeEnvironment.getApplication();
        ClosedBeachActivity screen = Robolectric.buildActivity(ClosedBeachActivity.class).setup().get();
        screen.findViewById(R.id.txtAdd).performClick();
        ClosedBeachAddActivity form = next(ClosedBeachAddActivity.class);
        GoogleMap formMap = map(form);
        View view = form.getFragmentManager().findFragmentById(R.id.map).getView();
        // A lone ACTION_UP 30 pixels right of the map's centre acts as a tap, and the marker it
        // places must lie east of the fix's longitude of 121.90.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f + 30, view.getHeight() / 2f, 0));
        LatLng tapped = formMap.getMarkers().get(0).getPosition();
        assertTrue(tapped.longitude > 121.90);

        int[] fields = {R.id.edtBeachName, R.id.edtAddress, R.id.edtFromDate, R.id.edtFromTime, R.id.edtToDate, R.id.edtToTime};
        String[] values = {"West Beach", "Twilight Beach Road, Esperance", "2024-12-20", "07:00", "2024-12-21", "19:00"};
        // The loop stops one field short, leaving To Time empty. The first save is therefore
        // refused with a toast, and no screen is started.
        for (int i = 0; i < fields.length - 1; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        ((EditText) form.findViewById(R.id.edtToTime)).setText(values[5]);
        form.findViewById(R.id.btnSave).performClick();

        // The successful save starts the closed-beach screen again, which must show the new beach.
        ClosedBeachActivity shown = next(ClosedBeachActivity.class);
        GoogleMap map = map(shown);
        waitFor(() -> marker(map, "Twilight Beach Road") != null);
        settle();
        Marker bounced = marker(map, "Twilight Beach Road");
        // After settle, the marker must stand within 0.001 degree of the tapped point.
        assertEquals(tapped.latitude, bounced.getPosition().latitude, 1e-3);
        assertEquals(tapped.longitude, bounced.getPosition().longitude, 1e-3);
        // The new beach's marker must be the last one on the map.
        assertEquals(map.getMarkers().size() - 1, map.getMarkers().indexOf(bounced));

        shown.findViewById(R.id.btnList).performClick();
        ListAdapter rows = ((ListView) shown.findViewById(R.id.listView)).getAdapter();
        boolean listed = false;
        for (int i = 0; i < rows.getCount(); i++) {
            listed |= ((ClosedBeachData) rows.getItem(i)).getBeach_name().equals("West Beach");
        }
        assertTrue(listed);

        shown.findViewById(R.id.btnMap).performClick();
        // After another place is picked, the last marker must still sit at the tapped point.
        pick(shown, "Scarbo");
        waitFor(() -> marker(map, "The Esplanade") != null);
        settle();
        LatLng stands = map.getMarkers().get(map.getMarkers().size() - 1).getPosition();
        assertEquals(tapped.latitude, stands.latitude, 1e-3);
        assertEquals(tapped.longitude, stands.longitude, 1e-3);
    }

    /** Waits until a background task has posted its result to the main thread, without running it. */
    static void posted() throws Exception {
        // Unlike waitFor, this never idles the looper. It only sleeps until something is queued,
        // so the caller sees the state before the queued result is applied. It gives up without
        // failing after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** In list view: the suggestion rows and beach rows on show keep their items until the new search or fetch delivers its own. */
    static void rowsStayUntilResultsArrive(Activity screen) throws Exception {
        screen.findViewById(R.id.btnList).performClick();
        ListAdapter beaches = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
        Object beach = beaches.getItem(0);
        ListView places = (ListView) screen.findViewById(R.id.listPlace);
        search(screen, "Scarbo");
        waitFor(places::isShown);
        ListAdapter shown = places.getAdapter();
        Object place = shown.getItem(0);
        // A second search starts while the first suggestions are shown. Once its result is queued
        // but not yet run, the old adapter must still hold the first place.
        search(screen, "Bondi");
        posted();
        assertSame(place, shown.getItem(0));
        // Only when waitFor runs the queue may the suggestion list get a new adapter.
        waitFor(() -> places.getAdapter() != shown);
        // Picking the first suggestion starts a beach fetch. While its result is only queued, the
        // old beach rows must still be in place.
        places.performItemClick(null, 0, 0);
        posted();
        assertSame(beach, beaches.getItem(0));
        waitFor(() -> ((ListView) screen.findViewById(R.id.listView)).getAdapter() != beaches);
    }

    @Test
    public void closedBeachRowsStayUntilResultsArrive() throws Exception {
        ClosedBeachActivity screen = Robolectric.buildActivity(ClosedBeachActivity.class).setup().get();
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, "Marine Parade") != null);
        rowsStayUntilResultsArrive(screen);
        ListAdapter rows = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
        // After the first Bondi suggestion is picked, the first beach row is Bondi Beach.
        assertEquals("Bondi Beach", ((ClosedBeachData) rows.getItem(0)).getBeach_name());
    }

    @Test
    public void searchDuringBeachFetchLeavesNoDialogUp() throws Exception {
        ClosedBeachActivity screen = Robolectric.buildActivity(ClosedBeachActivity.class).setup().get();
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, "Marine Parade") != null);
        ((EditText) screen.findViewById(R.id.autoSuggestionPlace)).setText("Scarbo");
        // Advancing the clock by the app's suggestion delay lets the typed text start a place
        // search.
        ShadowSystemClock.advanceBy(Duration.ofMillis(GlobalClass.autoSuggestionTime));
        // Moving the camera to the Bondi area starts a beach fetch while the place search is still
        // pending.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(-33.89, 151.27), 10)));
        // The dialog is captured at this point, during the fetch, so the check below applies to
        // that dialog even if the field is replaced later.
        ProgressDialog fetching = screen.progressDialog;
        waitFor(() -> marker(map, "Campbell Parade") != null && screen.findViewById(R.id.listPlace).isShown());
        // Once both the Bondi markers and the suggestion list are shown, the dialog from the fetch
        // must no longer be showing.
        assertFalse(fetching.isShowing());
    }
}
