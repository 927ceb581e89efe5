/*
 * Span within a prediction's text, given by its start offset and length.
 */
package com.alvanex.map.model

data class PlaceAutoCompleteMatchedSubString(
    val length: Int,
    val offset: Int
)
