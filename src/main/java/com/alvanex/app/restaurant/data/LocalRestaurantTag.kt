package com.alvanex.app.restaurant.data

/**
 * Value holder; equality compares background and the whole images list in order.
 */
data class LocalRestaurantTag(
    val background: String,
    val images: List<String>
)
