/*
 * Holds place text split into main and secondary parts, plus the matched substrings of the main
 * text, read by Gson through the @SerializedName keys.
 */
package com.alvanex.map.model

import com.google.gson.annotations.SerializedName

data class StructuredFormatting(
    @SerializedName("main_text")
    val mainText: String,
    @SerializedName("main_text_matched_substrings")
    val mainTextMatchedSubstrings: List<PlaceAutoCompleteMatchedSubString>,
    @SerializedName("secondary_text")
    val secondaryText: String
) {
    internal enum class CodingKeys(val rawValue: String) {
        mainText("main_text"),
        mainTextMatchedSubstrings("main_text_matched_substrings"),
        secondaryText("secondary_text");

        companion object {
            // Looks up the key by its raw JSON name, null if none matches
            operator fun invoke(rawValue: String): CodingKeys? =
                values().firstOrNull { it.rawValue == rawValue }
        }
    }
}
