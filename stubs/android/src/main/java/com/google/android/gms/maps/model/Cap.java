// Stand-in for play-services-maps' Cap (Google Maps needs Google Play services, which this host
// lacks): how a polyline's end is drawn.
package com.google.android.gms.maps.model;

public class Cap {
}
