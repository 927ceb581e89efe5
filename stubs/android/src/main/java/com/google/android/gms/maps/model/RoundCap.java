// Stand-in for play-services-maps' RoundCap (Google Maps needs Google Play services, which this host
// lacks): a polyline end drawn round.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
