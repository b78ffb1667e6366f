/*
 * Runs a photo pick round trip for subclasses. The chooser's answer (1 for camera, 2 for gallery)
 * is reused unchanged as the permission request code and the activity request code. The same
 * number therefore flows from OnClick through onRequestPermissionsResult and startPicker to
 * onActivityResult. Subclasses override the two empty hooks to receive the bitmap and the
 * has-photo flag.
 */
package com.rensazo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.rensazo.utility.Utils;

/**
 * Base of screens that take a photo: the chooser offers camera or gallery, the permission for the
 * choice is asked first, and the decoded result (null when cancelled or unreadable) goes to
 * updateImageView, then updateUi says whether a photo came.
 */
public class BaseProfilePicActivity extends Activity {

    /**
     * Each value is both a chooser choice and a request code, and the checks below compare
     * returned codes against them, so the two numbers must stay distinct.
     */
    private static final int REQUEST_CODE_CAMERA = 1, REQUEST_CODE_GALLERY = 2;
    /**
     * Keeps this activity, so permission answers come back to onRequestPermissionsResult below.
     */
    private final MarshMallowPermissions permissions = new MarshMallowPermissions(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook for subclasses; it receives null when no photo came back.
     */
    public void updateImageView(Bitmap photo) {
    }

    public void updateUi(boolean hasPhoto) {
    }

    /** Shows the photo source chooser; the flag is kept for callers, the chooser is the same. */
    public void showBottomSheetDialog(boolean flag) {
        new Utils(this).cameraAlertDialog("Add a photo", new Utils.CameraClickCallbacks() {
            @Override
            public void OnClick(int choice) {
                // Any other choice value is ignored.
                if (choice == REQUEST_CODE_CAMERA || choice == REQUEST_CODE_GALLERY) {
                    // The camera path needs CAMERA; the gallery path asks for
                    // WRITE_EXTERNAL_STORAGE.
                    String permission = choice == REQUEST_CODE_CAMERA ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    if (permissions.isAllowed(permission)) {
                        startPicker(choice);
                    } else {
                        // The choice doubles as the request code, so a grant in
                        // onRequestPermissionsResult restarts the same picker.
                        permissions.request(choice, permission);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        // Only the first result is read because each request here asks for one permission; a
        // denial or an empty array leaves the screen unchanged.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPicker(requestCode);
        }
    }

    private void startPicker(int requestCode) {
        // The camera intent returns a thumbnail in the data extra; the pick intent returns a
        // content URI from external images.
        startActivityForResult(requestCode == REQUEST_CODE_CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
                photo = (Bitmap) data.getExtras().get("data");
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GALLERY) {
                // decodeStream returns null for content it cannot decode, which ends up as no
                // photo.
                photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            }
        } catch (Exception e) {
            // Any failure here, such as a missing intent or extra or an unreadable stream, leaves
            // photo null.
            e.printStackTrace();
        }
        // Reached for every result, cancellation included, so both hooks always run.
        updateImageView(photo);
        updateUi(photo != null);
    }
}
