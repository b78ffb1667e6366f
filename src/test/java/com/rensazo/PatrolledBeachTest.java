/*
 * Robolectric tests cover the patrolled beaches map, the nature directory map and the add-beach
 * form. titled matches a marker's whole title, ScanOceanAndTagTest.marker matches part of its
 * snippet, and listed switches to list mode and renders every row as "name / address". Panning the
 * camera to Sydney or picking a place must replace the loaded beaches, so the tests look for one
 * area's address and check that the other's is gone. A beach given by intent or added through the
 * form is shown as the last marker, and it must keep its own point after a reload.
 */
package com.rensazo;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.rensazo.ScanOceanAndTagTest.settle;
import static com.rensazo.ScanOceanAndTagTest.map;
import static com.rensazo.ScanOceanAndTagTest.marker;
import static com.rensazo.ScanOceanAndTagTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatrolledBeachTest extends AppTest {
    /**
     * Cottesloe is in the Perth area near the starting fix and Bondi is in Sydney, so each one
     * shows which area is loaded.
     */
    static final String COTTESLOE = "Marine Parade, Cottesloe WA 6011", BONDI = "Queen Elizabeth Drive, Bondi Beach NSW 2026";

    /**
     * Needs the exact title, unlike ScanOceanAndTagTest.marker, which matches any part of the
     * snippet.
     */
    static Marker titled(GoogleMap map, String text) {
        for (Marker m : map.getMarkers()) {
            if (text.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    static String listed(Activity screen) {
        // Clicks list mode first, because the adapter is read straight after.
        screen.findViewById(R.id.btnList).performClick();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            // Each row gives "name / address" and ends with a newline, so a contains check can
            // match one whole row.
            text.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append(" / ")
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void patrolledBeachesNearMeShowAddressMarkersAndList() throws Exception {
        PatrolledBeachesActivity screen = open(0, R.id.btn_patrolled_beaches, PatrolledBeachesActivity.class);
        GoogleMap map = map(screen);
        waitFor(() -> titled(map, COTTESLOE) != null);
        assertTrue(titled(map, "The Esplanade, Scarborough WA 6019") != null);
        // Bondi is absent because only beaches near the fix are loaded.
        assertNull(titled(map, BONDI));
        String rows = listed(screen);
        assertTrue(rows.contains("Cottesloe Beach / " + COTTESLOE + "\n"));
        assertFalse(rows.contains(BONDI));
    }

    @Test
    public void panOf60KmAndPickedPlaceReloadPatrolledBeaches() throws Exception {
        PatrolledBeachesActivity screen = open(0, R.id.btn_patrolled_beaches, PatrolledBeachesActivity.class);
        GoogleMap map = map(screen);
        waitFor(() -> titled(map, COTTESLOE) != null);
        // Moves the camera to Sydney at zoom 10, far from the Perth beaches, which has to reload
        // the markers.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(-33.89, 151.27), 10)));
        waitFor(() -> titled(map, BONDI) != null && titled(map, "North Steyne, Manly NSW 2095") != null);
        // The Perth markers are removed, not kept beside the new ones.
        assertNull(titled(map, COTTESLOE));

        pick(screen, "Cottes");
        waitFor(() -> titled(map, COTTESLOE) != null);
        assertNull(titled(map, BONDI));
    }

    @Test
    public void natureDirectoryShowsTheSameBeaches() throws Exception {
        // Directory markers carry the address in their snippet, so this uses marker instead of
        // titled.
        NatureDirectoryActivity screen = open(0, R.id.btn_nature_directory, NatureDirectoryActivity.class);
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, COTTESLOE) != null);
        assertTrue(marker(map, "West Coast Highway, City Beach WA 6015") != null);
        assertNull(marker(map, BONDI));
        assertTrue(listed(screen).contains("Scarborough Beach / The Esplanade, Scarborough WA 6019\n"));
    }

    @Test
    public void natureDirectoryRowsStayUntilResultsArrive() throws Exception {
        NatureDirectoryActivity screen = open(0, R.id.btn_nature_directory, NatureDirectoryActivity.class);
        GoogleMap map = map(screen);
        waitFor(() -> marker(map, COTTESLOE) != null);
        ClosedBeachTest.rowsStayUntilResultsArrive(screen);
        // After the helper's new results arrive, the list starts with Bondi.
        assertTrue(listed(screen).startsWith("Bondi Beach / " + BONDI));
    }

    @Test
    public void natureDirectoryBouncesTheGivenBeachWithItsAddressAfterAPan() throws Exception {
        // The extras ask the directory to mark a given point near Cottesloe.
        Intent given = new Intent(RuntimeEnvironment.getApplication(), NatureDirectoryActivity.class)
                .putExtra("PatrolledBeach", "PatrolledBeach").putExtra("latitude", -31.9955).putExtra("longitude", 115.7510);
        GoogleMap map = map(Robolectric.buildActivity(NatureDirectoryActivity.class, given).setup().get());
        waitFor(() -> marker(map, "City Beach WA") != null);
        settle();
        // The marker added last, the bounced one, has Cottesloe's address as its snippet.
        assertEquals(COTTESLOE, map.getMarkers().get(map.getMarkers().size() - 1).getSnippet());
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(-33.89, 151.27), 10)));
        waitFor(() -> marker(map, BONDI) != null);
        settle();
        // Even after the pan reload, the bounced marker stays at the given point, -31.9955,
        // 115.7510.
        Marker bounced = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(-31.9955, bounced.getPosition().latitude, 1e-3);
        assertEquals(115.7510, bounced.getPosition().longitude, 1e-3);
    }

    @Test
    public void addedBeachIsStoredAndBouncesWithItsOwnAddress() throws Exception {
        open(0, R.id.btn_patrolled_beaches, PatrolledBeachesActivity.class).findViewById(R.id.txtAdd).performClick();
        PatrolleBeachAddActivity form = next(PatrolleBeachAddActivity.class);
        map(form);
        View view = form.getFragmentManager().findFragmentById(R.id.map).getView();
        // A synthetic ACTION_UP 40 px right of the map centre places the new beach east of the
        // fix.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f + 40, view.getHeight() / 2f, 0));
        ((EditText) form.findViewById(R.id.et_beach_name)).setText("Swanbourne Beach");
        ((EditText) form.findViewById(R.id.et_beach_address)).setText("Marine Parade, Swanbourne WA 6010");
        form.findViewById(R.id.btn_add_beach).performClick();

        // peek leaves the intent queued, so next can still open the beaches screen from it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        LatLng place = new LatLng(started.getDoubleExtra("latitude", 0), started.getDoubleExtra("longitude", 0));
        // A tap right of centre moves east, so the stored longitude is larger than the fix's.
        assertTrue(place.longitude > LONGITUDE);
        PatrolledBeachesActivity screen = next(PatrolledBeachesActivity.class);
        GoogleMap map = map(screen);
        waitFor(() -> titled(map, COTTESLOE) != null);
        settle();
        Marker bounced = map.getMarkers().get(map.getMarkers().size() - 1);
        // The bounced marker is titled with the added beach's address.
        assertEquals("Marine Parade, Swanbourne WA 6010", bounced.getTitle());
        assertEquals(place.latitude, bounced.getPosition().latitude, 1e-3);
        assertEquals(place.longitude, bounced.getPosition().longitude, 1e-3);
        assertTrue(listed(screen).contains("Swanbourne Beach / Marine Parade, Swanbourne WA 6010\n"));

        // Goes back to map mode before the search, because the pick below uses the map screen's
        // place box.
        screen.findViewById(R.id.btnMap).performClick();
        pick(screen, "Bondi");
        waitFor(() -> titled(map, BONDI) != null);
        settle();
        // After the Bondi reload, the last marker still stands at the added beach's point.
        LatLng stands = map.getMarkers().get(map.getMarkers().size() - 1).getPosition();
        assertEquals(place.latitude, stands.latitude, 1e-3);
        assertEquals(place.longitude, stands.longitude, 1e-3);
    }
}
