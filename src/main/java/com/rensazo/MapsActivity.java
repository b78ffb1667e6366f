package com.rensazo;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.rensazo.model.GPSTracker;

/**
 * Base of the map screens: once the screen is built and the location permissions are settled, it
 * hands the device's position (0,0 without a fix) to getCurrentLatlong, where each screen starts
 * its work.
 */
public class MapsActivity extends Activity {

    private static final int REQUEST_CODE_LOCATION = 101;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MarshMallowPermissions permissions = new MarshMallowPermissions(this);
        if (permissions.isAllGpsPermissionAllowed()) {
            deliverLocation();
        } else {
            permissions.requestPermissionForGps(REQUEST_CODE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            deliverLocation();
        }
    }

    private void deliverLocation() {
        GPSTracker gps = new GPSTracker(this);
        getCurrentLatlong(new LatLng(gps.getLatitude(), gps.getLongitude()));
    }

    protected void getCurrentLatlong(LatLng location) {
    }
}
