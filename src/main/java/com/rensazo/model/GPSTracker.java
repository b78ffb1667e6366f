/*
 * Looks up a last known location once, in the constructor, trying the GPS, network and passive
 * providers in that order. Nothing listens for updates, so the fix is whatever the system last
 * cached and never changes for this object. canGetLocation tells callers whether the getters
 * return a real fix or the 0.0 fallback. When there is no fix, showSettingsAlert can send the user
 * to the location settings.
 */
package com.rensazo.model;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known location once, when made.
 */
public class GPSTracker {
    /**
     * Order matters: the first provider that returns a cached location wins.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private final Context mContext;
    private Location location;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If there is no location service, or neither fine nor coarse permission is granted,
        // location stays null; one granted permission is enough.
        if (lm == null || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // The loop stops as soon as a provider returns a non-null location.
        for (int i = 0; i < PROVIDERS.length && location == null; i++) {
            location = lm.getLastKnownLocation(PROVIDERS[i]);
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Returns 0.0 when no fix was found; check canGetLocation first, because 0.0 is also a
        // valid latitude.
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    /** Offers to open the location settings; Cancel dismisses. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("Location is not available. Do you want to open the location settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
