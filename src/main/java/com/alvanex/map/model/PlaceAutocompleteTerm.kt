/*
 * One piece of a prediction's description, with its offset in the text.
 */
package com.alvanex.map.model

data class PlaceAutocompleteTerm(
    val offset: Int,
    val value: String
)
