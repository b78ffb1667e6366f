// Stand-in for Google Maps' UiSettings: the map's on-screen controls.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    /** The stand-in map view draws no zoom controls. */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
