/*
 * Pairs a latitude and longitude as doubles, with no Parcel support.
 */
package com.alvanex.base.model

data class LatLon(
        val lat: Double,
        val lon: Double
)
