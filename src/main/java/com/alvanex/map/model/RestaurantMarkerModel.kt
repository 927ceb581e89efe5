/*
 * Holds one restaurant marker's fields, where isClosed defaults to false and imgAlpha to 1.0f.
 */
package com.alvanex.map.model

data class RestaurantMarkerModel(
        val position: Int,
        val name: String?,
        val imageUrl: String?,
        val isClosed: Boolean = false,
        val imgAlpha: Float = 1.0f
)
