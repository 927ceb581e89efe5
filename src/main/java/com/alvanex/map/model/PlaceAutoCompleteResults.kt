/*
 * Autocomplete response holding a status string and its list of predictions.
 */
package com.alvanex.map.model

data class  PlaceAutoCompleteResults (
    val status: String,
    val predictions: List<PlaceAutocompleteResult>
)
