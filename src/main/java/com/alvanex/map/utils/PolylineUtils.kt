package com.alvanex.map.utils

import com.google.android.gms.maps.model.LatLng

object PolylineUtils {

    /**
     * Decodes a polyline in the encoded polyline format of the maps web APIs: each point's
     * latitude and longitude in 1e-5 degrees as differences from the point before, zigzag signed,
     * in 5-bit chunks offset by 63. A null text gives null; a cut-off last point is left out.
     */
    fun decode(encoded: String?): MutableList<LatLng>? {
        encoded ?: return null
        val points = mutableListOf<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0

        fun nextValue(): Int? {
            var result = 0
            var shift = 0
            while (index < encoded.length) {
                val chunk = encoded[index++].code - 63
                result = result or ((chunk and 0x1f) shl shift)
                shift += 5
                if (chunk < 0x20) {
                    return if (result and 1 != 0) (result shr 1).inv() else result shr 1
                }
            }
            return null
        }

        while (index < encoded.length) {
            val dLat = nextValue() ?: break
            val dLng = nextValue() ?: break
            lat += dLat
            lng += dLng
            points.add(LatLng(lat / 1e5, lng / 1e5))
        }
        return points
    }
}
