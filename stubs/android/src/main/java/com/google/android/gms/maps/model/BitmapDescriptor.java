// Stand-in for play-services-maps' BitmapDescriptor (Google Maps needs Google Play services, which
// this host lacks): the image a marker is drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The real BitmapDescriptor has no such public getter.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
