/*
 * Gson-mapped autocomplete prediction carrying a description, ids, terms, types and matched spans,
 * with a nested enum that pairs each property with its JSON key.
 */
package com.alvanex.map.model

import com.google.gson.annotations.SerializedName

data class PlaceAutocompleteResult (
    val description: String,
    @SerializedName("distance_meters")
    val distanceMeters: Int?,
    @SerializedName("place_id")
    val placeID: String,
    val id: String,
    val terms: List<PlaceAutocompleteTerm>,
    val types: List<String>?,
    @SerializedName("matched_substrings")
    val matchedSubstrings: List<PlaceAutoCompleteMatchedSubString>,
    val structuredFormatting: StructuredFormatting?
) {
    enum class CodingKeys(val rawValue: String) {
        description("description"),
        placeID("place_id"),
        distanceMeters("distance_meters"),
        id("id"),
        terms("terms"),
        types("types"),
        matchedSubstrings("matched_substrings"),
        structuredFormatting("structuredFormatting");

        companion object {
            /**
             * Finds a key by its raw JSON name, so "place_id" returns placeID and an unknown name
             * returns null.
             */
            operator fun invoke(rawValue: String) = values().find { it.rawValue == rawValue }
        }
    }
}
