/*
 * Robolectric tests that drive the wildlife tag and scan screens end to end through their views,
 * shadows and dialogs. form() reaches the report form by tapping the centre of the tag screen's
 * map; photo() answers the form's camera or gallery request through the shadow activity; fill()
 * enters a species and a comment and presses report. details() finds a row in the scan wildlife
 * list by its comment and opens its detail dialog, and tagged() chains form, gallery photo and
 * fill so later tests can inspect the saved report. Native graphics mode makes Robolectric really
 * draw, compress and decode the test bitmaps.
 */
package com.rensazo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rensazo.model.Sight;
import com.rensazo.utility.PopUpDialogForScanWildLife;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WildlifeTest extends AppTest {

    /** Tag wildlife from its tile: a tap in the middle of the map opens the report form. */
    static PopUpDialogActivity form() throws Exception {
        TagWildLifeActivity screen = open(2, R.id.lin_tag_wild_life, TagWildLifeActivity.class);
        ScanOceanAndTagTest.map(screen);
        View map = screen.getFragmentManager().findFragmentById(R.id.map).getView();
        // Only ACTION_UP is sent, because the map view turns any up event into a map click at the
        // projected point under the touch.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        PopUpDialogActivity form = next(PopUpDialogActivity.class);
        assertEquals("City Beach", text(screen, R.id.autoSuggestionPlace));
        assertTrue(form.findViewById(R.id.frame_one_ll).getBackground() instanceof BitmapDrawable);
        return form;
    }

    /** Picks the chooser's button and hands the camera's or gallery's answer (null when cancelled) back to the form. */
    static void photo(PopUpDialogActivity form, int button, String action, Intent result) {
        form.findViewById(R.id.editPicImgView).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        // A null result is sent as RESULT_CANCELED with no data; any other intent is sent as
        // RESULT_OK with that intent as the data.
        shadowOf(form).receiveResult(asked.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        // Drops any other recorded starts, so the next request or screen a test looks for is one
        // the form starts after this answer.
        shadowOf(form).clearNextStartedActivities();
    }

    static Bitmap solid(int color) {
        // A 64x48 ARGB_8888 bitmap filled with one colour; the tests only need some decodable
        // picture, never its pixels.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static Intent gallery(Bitmap picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Opening this uri through the application's content resolver now yields these PNG bytes;
        // the uri only serves as the lookup key.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return new Intent().setData(uri);
    }

    static void fill(PopUpDialogActivity form, String species, String comment) {
        ((EditText) form.findViewById(R.id.edtSpecies)).setText(species);
        ((EditText) form.findViewById(R.id.edtComment)).setText(comment);
        form.findViewById(R.id.btnReport).performClick();
    }

    /** Opens the details of the scan wildlife row with this comment, once the list has come; null when none has it. */
    static Sight details(ScanWildLifeActivity scan, String comment) throws Exception {
        ListView list = (ListView) scan.findViewById(R.id.listView);
        // The adapter is null until the list has loaded, so reading rows any earlier would find
        // nothing.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are checked from the top and the first whose comment matches is opened.
            if (((Sight) rows.getItem(i)).getComment().equals(comment)) {
                // getView with a null convertView builds a fresh row, so clicking its details icon
                // runs whatever listener the adapter attached without the ListView being laid out.
                rows.getView(i, null, list).findViewById(R.id.imgviewOcean_details).performClick();
                return (Sight) rows.getItem(i);
            }
        }
        return null;
    }

    /** Tags a report with a gallery photo and returns the scan screen that follows. */
    static ScanWildLifeActivity tagged(String comment) throws Exception {
        PopUpDialogActivity form = form();
        photo(form, R.id.btnGallery, Intent.ACTION_PICK, gallery(solid(Color.BLUE)));
        fill(form, "Osprey", comment);
        return next(ScanWildLifeActivity.class);
    }

    @Test
    public void tagWithCameraPhotoOpensScanWildlifeAtThePointListingTheReport() throws Exception {
        PopUpDialogActivity form = form();
        // The camera's answer carries the picture as a Bitmap under the "data" extra, as
        // ACTION_IMAGE_CAPTURE does when no output uri is given.
        photo(form, R.id.btnTakePhoto, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", solid(Color.RED)));
        assertNotNull(form.pickedPhoto);
        fill(form, "Sea lion", "Basking on the groyne");
        ScanWildLifeActivity scan = next(ScanWildLifeActivity.class);
        // The form's latitude extra must reach the scan screen unchanged as latTag.
        assertEquals(form.getIntent().getStringExtra("latitude_val"), scan.getIntent().getStringExtra("latTag"));
        Sight sight = details(scan, "Basking on the groyne");
        assertEquals("Sea lion", sight.getSpecies());
        assertEquals("City Beach", sight.getAddress());
        // The report's image name ends in .jpg even though the camera handed over a plain Bitmap.
        assertTrue(sight.getImage().endsWith(".jpg"));
    }

    @Test
    public void cancelledSecondPickKeepsTheFirstPhotoForTheReport() throws Exception {
        PopUpDialogActivity form = form();
        photo(form, R.id.btnGallery, Intent.ACTION_PICK, gallery(solid(Color.RED)));
        // The second gallery pick is cancelled, so only the red picture from the first pick was
        // ever delivered.
        photo(form, R.id.btnGallery, Intent.ACTION_PICK, null);
        fill(form, "Pelican", "Resting on the jetty");
        assertTrue(details(next(ScanWildLifeActivity.class), "Resting on the jetty").getImage().endsWith(".jpg"));
    }

    @Test
    public void cameraAsksItsPermissionFirstAndOpensOnceGranted() throws Exception {
        PopUpDialogActivity form = form();
        // Denying the permission first makes the camera button take the permission request path
        // instead of starting the camera straight away.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.editPicImgView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakePhoto).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity for result, so it has
        // to be taken off the queue before the camera intent can be seen below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        // The grant is simulated by calling the form's callback directly with the recorded request
        // code.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void reportWithoutSpeciesShowsTheMessageAndKeepsTheForm() throws Exception {
        PopUpDialogActivity form = form();
        // Clears toasts left by earlier steps, so the wait below can only end on a toast raised by
        // this report.
        ShadowToast.reset();
        fill(form, "", "Something swam past");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter the species", ShadowToast.getTextOfLatestToast());
        // The form stays open so the user can add the species.
        assertFalse(form.isFinishing());
    }

    @Test
    public void scanWildlifeTileListsNearbyReportsWithDetailsAndPhoto() throws Exception {
        // The scan screen that follows tagging is finished, so the one checked below is the one
        // opened from the tile.
        tagged("Diving for mullet").finish();
        ScanWildLifeActivity scan = open(2, R.id.lin_scan_wildlife, ScanWildLifeActivity.class);
        assertNotNull(details(scan, "Pod of dolphins close to shore"));
        assertNull(details(scan, "Penguin on the rocks"));
        Sight sight = details(scan, "Diving for mullet");
        // details() clicked the row's icon, so the latest dialog is that report's detail dialog.
        PopUpDialogForScanWildLife details = (PopUpDialogForScanWildLife) ShadowDialog.getLatestDialog();
        assertEquals(sight.getFromDate(), text(details, R.id.txt_date));
        assertEquals(sight.getFromTime(), text(details, R.id.txt_time));
        assertEquals("Osprey", text(details, R.id.txtSpeciesValue));
        assertEquals("Diving for mullet", text(details, R.id.txtComment));
        // The test ends only once the dialog has hidden its progress view.
        waitFor(() -> details.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void photoInDetailsOpensZoomScreenAndCloseReturns() throws Exception {
        Sight sight = details(tagged("Perched on the mast"), "Perched on the mast");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_image).performClick();
        PinchToZoomActivity zoom = next(PinchToZoomActivity.class);
        // The zoom screen gets the report's image path as its PATH extra.
        assertEquals(sight.getImage(), zoom.getIntent().getStringExtra("PATH"));
        zoom.findViewById(R.id.img_close_activity).performClick();
        assertTrue(zoom.isFinishing());
    }
}
