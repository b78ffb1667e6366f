// Stand-in for Google Maps' GoogleMapOptions: options for a new MapFragment.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    /** The stand-in's map view is a plain View, so there is no surface to put on top. */
    public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
        return this;
    }
}
