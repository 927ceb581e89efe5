/*
 * Gson-mapped geometry holding a lat/lng point, an optional location type and an untyped viewport.
 */
package com.alvanex.map.model

import com.google.gson.annotations.SerializedName

data class Geometry (
    val location: GeometryLocation,
    @SerializedName("location_type")
    val locationType: String?,
    val viewport: Any,
)
