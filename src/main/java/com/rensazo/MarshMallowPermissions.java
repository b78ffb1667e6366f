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
        return isAllowed(Manifest.permission.ACCESS_FINE_LOCATION) && isAllowed(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Asks for fine and coarse location; the answer reaches the activity's onRequestPermissionsResult. */
    public void requestPermissionForGps(int requestCode) {
        request(requestCode, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** True when the given permission is granted. */
    public boolean isAllowed(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public void request(int requestCode, String... names) {
        ActivityCompat.requestPermissions(activity, names, requestCode);
    }
}
