package com.rensazo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks for one activity; the constructor only keeps the activity.
 */
public class MarshMallowPermissions {
    private final Activity activity;

    public MarshMallowPermissions(Activity activity) {
        this.activity = activity;
    }

    /** True when both fine and coarse location are granted. */
    public boolean isAllGpsPermissionAllowed() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for fine and coarse location; the answer reaches the activity's onRequestPermissionsResult. */
    public void requestPermissionForGps(int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    /** True when the given permission is granted. */
    public boolean isAllowed(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for one permission; the answer reaches the activity's onRequestPermissionsResult. */
    public void request(int requestCode, String name) {
        ActivityCompat.requestPermissions(activity, new String[]{name}, requestCode);
    }
}
