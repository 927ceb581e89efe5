package com.alvanex.map.model

data class StructuredFormatting(
    val mainText: String,
    val mainTextMatchedSubstrings: List<PlaceAutoCompleteMatchedSubString>,
    val secondaryText: String
) {
    /**
     * Each constant is named after a property and holds that property's snake_case JSON key.
     */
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
