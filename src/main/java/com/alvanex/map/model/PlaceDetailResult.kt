/*
 * Holds one place-detail result read from JSON by Gson, with each @SerializedName mapping a
 * snake_case key onto its camelCase property.
 */
package com.alvanex.map.model

import com.google.gson.annotations.SerializedName

data class PlaceDetailResult (
        @SerializedName("address_components") val addressComponents: List<AddressComponent>,
        @SerializedName("formatted_address") val formattedAddress: String,
        val geometry: Geometry,
        @SerializedName("place_id") val placeId: String?,
        val types: List<String>,
        val name: String?,
        @SerializedName("adr_address") val adrAddress: String?,
        val id: String?
)
