// Stand-in for play-services-maps' BitmapDescriptorFactory (Google Maps needs Google Play services,
// which this host lacks): a marker image from a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Needs no initialized Maps, unlike the real factory, which throws until then.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
