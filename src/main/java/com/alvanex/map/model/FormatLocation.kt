/*
 * Wraps a typed coordinate list and exposes it as a map, a comma-joined string or a LatLng.
 */
package com.alvanex.map.model

import com.google.android.gms.maps.model.LatLng

data class FormatLocation(
    val type: String,
    val coordinates: List<Double>
) {


    // MARK: - Var
    val dictionary: Map<String, Any?>
        get() {
            return mapOf(
                "type" to this.type,
                "coordinates" to this.coordinates
            )
        }

    fun loc(): String {
        // Keeps the stored order, so [10.0, 50.0] becomes "10.0,50.0".
        return this.coordinates.joinToString(",")
    }

    // coordinates are stored as [lng, lat]
    fun latLng(): LatLng {
        // Swaps the order, so [10.0, 50.0] gives LatLng(50.0, 10.0); a list with fewer than two
        // entries throws.
        return LatLng(this.coordinates[1], this.coordinates[0])
    }

    companion object {
        // MARK: - Constant
        const val TYPE_POINT = "Point"
    }

}
