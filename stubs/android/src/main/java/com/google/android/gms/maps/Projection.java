// Stand-in for play-services-maps' Projection (Google Maps needs Google Play services, which this host
// lacks): Web Mercator between places and the map view's pixels, for the camera as it was when asked.
// The world is 256dp wide at zoom 0 and doubles with each zoom level; the camera's target lies at the
// centre of the map's padded area.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double targetX;
    private final double targetY;
    private final double scale;
    private final double centerX;
    private final double centerY;

    Projection(LatLng target, float zoom, float density, double centerX, double centerY) {
        this.targetX = worldX(target.longitude);
        this.targetY = worldY(target.latitude);
        this.scale = 256.0 * density * Math.pow(2, zoom);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(screenX(location)), (int) Math.round(screenY(location)));
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    double screenX(LatLng location) {
        return (worldX(location.longitude) - targetX) * scale + centerX;
    }

    double screenY(LatLng location) {
        return (worldY(location.latitude) - targetY) * scale + centerY;
    }

    /** The place at the pixel (x, y). */
    LatLng at(double x, double y) {
        return place(targetX + (x - centerX) / scale, targetY + (y - centerY) / scale);
    }

    /** The place [dx], [dy] pixels from the camera's target. */
    LatLng fromTarget(double dx, double dy) {
        return at(centerX + dx, centerY + dy);
    }

    /** Across the world, 0 at 180 degrees west to 1 at 180 east. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Down the world, 0 at its top (85 degrees north) to 1 at its bottom. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng place(double worldX, double worldY) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
        return new LatLng(latitude, worldX * 360.0 - 180.0);
    }
}
