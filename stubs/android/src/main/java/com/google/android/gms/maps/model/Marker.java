// Stand-in for play-services-maps' Marker (Google Maps needs Google Play services, which this host
// lacks): a marker added to the map, drawn from its options.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    /**
     * Built here straight from its options; in play-services-maps a Marker is obtained from
     * GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
