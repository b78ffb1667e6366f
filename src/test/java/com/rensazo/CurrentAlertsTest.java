/*
 * Robolectric tests check the current alerts screen, which groups alerts under date headings in an
 * ExpandableListView. headings and row build fresh group and child views through the adapter and
 * read their text. tap converts a group and child pair into the list's flat position, clicks it,
 * and returns the detail dialog it opened. Seeded dates are found with indexOf instead of a fixed
 * index, because newer groups can come before them. The last test reports a shark through the tag
 * form first and then expects it under today's date.
 */
package com.rensazo;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.rensazo.utility.CurrentAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CurrentAlertsTest extends AppTest {

    /** Opens current alerts from the home tile and waits for its first list. */
    static CurrentAleartActivity open() throws Exception {
        CurrentAleartActivity screen = open(0, R.id.lin_current_alearts, CurrentAleartActivity.class);
        // listView is filled after setup returns, so the helper waits until it is set rather than
        // reading null.
        waitFor(() -> screen.listView != null);
        return screen;
    }

    static List<String> headings(ExpandableListView list) {
        List<String> out = new ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Passing null as convertView builds a new heading view each time, so the text always
            // reflects the adapter's current group.
            out.add(text(list.getExpandableListAdapter().getGroupView(g, true, null, list), R.id.headingDate));
        }
        return out;
    }

    static String row(ExpandableListView list, int group, int child) {
        View view = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        // Joins the two texts as "info | time", for example "Shark Sighted at Cottesloe Beach | At
        // 07:40".
        return text(view, R.id.txtAttackInfo) + " | " + text(view, R.id.textAtTime);
    }

    static CurrentAlertDialog tap(ExpandableListView list, int group, int child) {
        // performItemClick takes a flat position. With every group expanded, group 0 child 0 maps
        // to 1, because the group header itself takes 0.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        // The cast holds only if the click opened a CurrentAlertDialog as the latest dialog.
        return (CurrentAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeTileListsNearbyAlertsByDateExpanded() throws Exception {
        ExpandableListView list = open().listView;
        List<String> days = headings(list);
        // A missing date gives -1, and subList then throws instead of failing the assert.
        int day = days.indexOf("2024-12-02");
        // Headings run newest first and the three seeded days sit next to each other.
        assertEquals(Arrays.asList("2024-12-02", "2024-12-01", "2024-11-28"), days.subList(day, day + 3));
        for (int g = 0; g < days.size(); g++) {
            assertTrue(list.isGroupExpanded(g));
        }
        // Within a day the order also runs newest first: 07:40 for the shark comes before 06:30
        // for the bait ball.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(day));
        assertEquals("Shark Sighted at Cottesloe Beach | At 07:40", row(list, day, 0));
        assertEquals("bait ball sighted City Beach | At 06:30", row(list, day, 1));
        assertEquals("Whale Sighted at Trigg Beach | At 10:05", row(list, day + 1, 0));
        assertEquals("Shark Attack at Scarborough Beach | At 17:15", row(list, day + 2, 0));
    }

    @Test
    public void pickedPlaceReloadsAlertsAndUnknownNameEmptiesThem() throws Exception {
        CurrentAleartActivity screen = open();
        // Picking Bondi reloads the list down to its one seeded day.
        ScanOceanAndTagTest.pick(screen, "Bondi");
        waitFor(() -> headings(screen.listView).equals(Arrays.asList("2024-12-01")));
        assertEquals("Shark Sighted at Bondi Beach | At 08:20", row(screen.listView, 0, 0));

        // Only searches without picking; a name that matches nothing must still leave the list
        // with zero groups.
        ScanOceanAndTagTest.search(screen, "Atlantis");
        waitFor(() -> screen.listView.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void newSearchLeavesTheShownSuggestionsAsTheyAreUntilItsOwnReplace() throws Exception {
        CurrentAleartActivity screen = open();
        ScanOceanAndTagTest.search(screen, "Beach");
        // Shows the first search's suggestions and keeps their adapter and row count for
        // comparison.
        waitFor(screen.listPlace::isShown);
        ListAdapter shown = screen.listPlace.getAdapter();
        int count = shown.getCount();
        ScanOceanAndTagTest.search(screen, "Bondi");
        // The second search counts as applied only once a different adapter object is set; the old
        // one must keep its rows until then.
        waitFor(() -> screen.listPlace.getAdapter() != shown);
        assertEquals(count, shown.getCount());
        assertEquals(1, screen.listPlace.getAdapter().getCount());
    }

    @Test
    public void rowOpensDetailsWithRowsForItsKind() throws Exception {
        ExpandableListView list = open().listView;
        int day = headings(list).indexOf("2024-12-02");
        CurrentAlertDialog shark = tap(list, day, 0);
        assertEquals("Shark Sighted on", text(shark, R.id.txtattack_on));
        // The date text starts with a space, so the assert includes it.
        assertEquals(" 2024-12-02 07:40", text(shark, R.id.txtOnDate));
        assertEquals("Great white shark", text(shark, R.id.txtSpeciesValue));
        assertEquals("1", text(shark, R.id.txtHowManyVal));
        assertEquals("4-6 metres", text(shark, R.id.txtlength_approx_value));
        assertEquals("Large shark seen beyond the break", text(shark, R.id.txtComment));

        // A whale hides the species row but keeps the length.
        CurrentAlertDialog whale = tap(list, day + 1, 0);
        assertFalse(whale.findViewById(R.id.txtSpeciesValue).isShown());
        assertEquals("10-12 metres", text(whale, R.id.txtlength_approx_value));

        // A bait ball changes the heading and hides both count and length, but keeps the comment.
        CurrentAlertDialog baitBall = tap(list, day, 1);
        assertEquals("Bait Ball sighted on", text(baitBall, R.id.txtattack_on));
        assertFalse(baitBall.findViewById(R.id.txtHowManyVal).isShown());
        assertFalse(baitBall.findViewById(R.id.txtlength_approx_value).isShown());
        assertEquals("Birds diving on a bait ball", text(baitBall, R.id.txtComment));
    }

    @Test
    public void nothingNearShowsNoDataDialogThatOkCloses() throws Exception {
        // Moves the fix to open ocean with no seeded alerts, so the screen opens with the No Data
        // dialog.
        fixAt(-25.0, 100.0);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Data", text(dialog, R.id.txtDiaTitle));
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharkTaggedWithoutDetailsShowsUnderTodayWithMissingValues() throws Exception {
        // Reports a shark tapped 80 px right of the Esperance fix, leaving the comment and every
        // spinner unset.
        ScanOceanAndTagTest.report(ScanOceanAndTagTest.openForm(80), "");
        ExpandableListView list = open().listView;
        Date now = new Date();
        // Today's group comes first and is formatted as yyyy-MM-dd with the English locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now), headings(list).get(0));
        assertTrue(row(list, 0, 0).startsWith("Shark Sighted at Esperance | At "));
        CurrentAlertDialog tagged = tap(list, 0, 0);
        // Every detail left blank on the form shows as "Information not available".
        for (int id : new int[]{R.id.txtSpeciesValue, R.id.txtHowManyVal, R.id.txtlength_approx_value, R.id.txtComment}) {
            assertEquals("Information not available", text(tagged, id));
        }
    }
}
