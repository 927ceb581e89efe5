// Stand-in for play-services-maps' CameraPosition (Google Maps needs Google Play services, which this
// host lacks): where the camera looks (the centre of the map's padded area) and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * The real class's constructor also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
