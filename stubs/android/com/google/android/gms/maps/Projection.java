// Stand-in for Google Maps' Projection: Web-Mercator mapping between LatLng and view pixels,
// centred on the camera target, 256 * 2^zoom pixels around the world.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double originX;
    private final double originY;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        originX = worldX(camera.target.longitude) - width / 2.0;
        originY = worldY(camera.target.latitude) - height / 2.0;
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location.longitude) - originX),
                (int) Math.round(worldY(location.latitude) - originY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (point.x + originX) / worldSize;
        double y = (point.y + originY) / worldSize;
        // An x beyond the world's edge gives a longitude outside -180..180 here; Google Maps'
        // LatLng wraps it back into that range.
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
