// Stand-in for Google Maps' Marker: a marker on the map; moving it redraws the map view.
package com.google.android.gms.maps.model;

import android.view.View;

public final class Marker {
    private final View mapView;
    private LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker; mapView (may be null) is redrawn when the marker moves. */
    public Marker(MarkerOptions options, View mapView) {
        this.mapView = mapView;
        position = options.position == null ? new LatLng(0, 0) : options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (mapView != null) {
            mapView.invalidate();
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
