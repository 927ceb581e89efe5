// Stand-in for play-services-maps' OnMapReadyCallback (Google Maps needs Google Play services, which
// this host lacks): told the fragment's map once its view exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
