/*
 * Plain latitude and longitude pair, used as the location inside Geometry.
 */
package com.alvanex.map.model

data class GeometryLocation (
    val lat: Double,
    val lng: Double,
)
