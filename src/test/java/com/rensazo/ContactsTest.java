/*
 * Robolectric tests drive the emergency contacts and local authority screens through their views.
 * Each test opens a screen from a home tile, types into its search box, clicks list rows, and then
 * reads the Intent the shadow application recorded as the next started activity. The helper
 * numbers runs a country search, picks the first listed country, waits for the emergency list to
 * fill and returns that list's first row. The permission test denies CALL_PHONE before the screen
 * opens, so a tap records a permission request instead of a call. It then feeds the results back
 * through onRequestPermissionsResult, denied first and granted second.
 */
package com.rensazo;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rensazo.model.GlobalClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends AppTest {

    /** Searches the text, checks the countries listed, picks one and returns its row of numbers. */
    static View numbers(LocalAuthorityActivity screen, String search, String... listed) throws Exception {
        ((EditText) screen.findViewById(R.id.edtSearchCountry)).setText(search);
        // Moves the main looper clock forward by GlobalClass.autoSuggestionTime, so a task posted
        // with that delay after the text change gets to run before the wait for the list begins.
        ScanOceanAndTagTest.idle(GlobalClass.autoSuggestionTime);
        ListView countries = (ListView) screen.findViewById(R.id.listCountry);
        waitFor(countries::isShown);
        List<String> names = new ArrayList<>();
        // Reads every adapter item, not only the rows laid out on screen; the String cast holds
        // only while the country adapter holds plain names.
        for (int i = 0; i < countries.getCount(); i++) {
            names.add((String) countries.getItemAtPosition(i));
        }
        // The comparison is exact, so the search must match the expected countries in the same
        // order and count; one extra match fails the test.
        assertEquals(Arrays.asList(listed), names);
        // Clicks position 0 with no view, so the picked country is always the first listed.
        countries.performItemClick(null, 0, 0);
        ListView emergency = (ListView) screen.findViewById(R.id.listEmergency);
        // Needs both an adapter and at least one laid-out child, because getChildAt(0) below
        // returns null until the rows are built.
        waitFor(() -> emergency.getAdapter() != null && emergency.getChildCount() > 0);
        assertEquals(View.GONE, countries.getVisibility());
        return emergency.getChildAt(0);
    }

    @Test
    public void contactsTileListsTenCodesAndTapDialsRowCode() throws Exception {
        ContactActivity screen = open(1, R.id.lin_emargency_contacts, ContactActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.list_contacts);
        // Waits for more than one child because the row at index 1 is read next; the count of 10
        // below checks the whole adapter, not just the visible rows.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(10, list.getCount());
        View india = list.getChildAt(1);
        assertEquals("India", text(india, android.R.id.text1));
        assertEquals("108", text(india, android.R.id.text2));
        // Tapping India's row must open the dialer with its code, ACTION_DIAL with tel:108, not
        // place the call.
        list.performItemClick(india, 1, 1);
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read only once.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:108"), dial.getData());
    }

    @Test
    public void countrySearchShowsItsNumbersAndPoliceTapCalls() throws Exception {
        LocalAuthorityActivity screen = open(1, R.id.lin_local_auth, LocalAuthorityActivity.class);
        // "afri" must match South Africa alone; its row then gives police 10111, while ambulance
        // and fire share 10177.
        View row = numbers(screen, "afri", "South Africa");
        assertEquals("10111", text(row, R.id.txt_police_number));
        assertEquals("10177", text(row, R.id.txt_ambulance_number));
        assertEquals("10177", text(row, R.id.txt_fire_number));
        // The water police card is hidden for South Africa here, but the permission test below
        // expects it shown for Australia.
        assertEquals(View.GONE, row.findViewById(R.id.cardView_Water_police).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cardView).getVisibility());
        List<String> links = new ArrayList<>();
        // Collects every URLSpan in the extra-numbers text in the order they appear: tel:112
        // first, then tel:0870949774.
        for (URLSpan link : ((TextView) row.findViewById(R.id.txt_more)).getUrls()) {
            links.add(link.getURL());
        }
        assertEquals(Arrays.asList("tel:112", "tel:0870949774"), links);

        // Unlike the contacts list, the police row uses ACTION_CALL, which rings the number
        // straight away.
        row.findViewById(R.id.rl_list_item_police).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:10111"), call.getData());
    }

    @Test
    public void callWaitsForPermissionAndRefusalSaysDenied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denied before the screen opens, so the first tap has to ask for permission instead of
        // calling.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        LocalAuthorityActivity screen = open(1, R.id.lin_local_auth, LocalAuthorityActivity.class);
        View row = numbers(screen, "austral", "Australia");
        assertEquals(View.VISIBLE, row.findViewById(R.id.cardView_Water_police).getVisibility());
        row.findViewById(R.id.rl_list_item_Water_police).performClick();
        // Robolectric records the permission prompt as a started activity; popping it here means
        // the null check further down sees only what the denial starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);

        // A denied result must show the toast and start nothing.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry!!! Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Grants in the shadow app as well as passing GRANTED, so the result array and the app's
        // permission state agree.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The call finally placed uses the water police number tapped earlier for Australia, 000,
        // so the tapped number is kept while the permission prompt is open.
        assertEquals(Uri.parse("tel:000"), shadowOf(app).getNextStartedActivity().getData());
    }
}
