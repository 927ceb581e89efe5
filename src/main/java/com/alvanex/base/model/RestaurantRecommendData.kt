/*
 * Pairs a localized name with a list of image URL strings.
 */
package com.alvanex.base.model

data class RestaurantRecommendData(
    val name: InternationalizationContent? = null,
    val images: List<String>? = null
)
