// Stand-in for play-services-maps' Polyline (Google Maps needs Google Play services, which this host
// lacks): a line on the map, drawn from its options and end caps until it is removed.
package com.google.android.gms.maps.model;

public final class Polyline {
    private final PolylineOptions options;
    private final Runnable onChange;
    /**
     * Both ends start as a plain Cap, whereas in play-services-maps they start as ButtCap.
     */
    private Cap startCap = new Cap();
    private Cap endCap = new Cap();
    private boolean removed;

    /** [onChange] redraws the map after a change. */
    public Polyline(PolylineOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public Cap getStartCap() {
        return startCap;
    }

    public void setStartCap(Cap cap) {
        startCap = cap;
        onChange.run();
    }

    public Cap getEndCap() {
        return endCap;
    }

    public void setEndCap(Cap cap) {
        endCap = cap;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }
}
