/*
 * Pairs a restaurant with its cart entries and optional comments.
 */
package com.alvanex.base.model

data class RestaurantCart(
    var cartList: List<Cart>? = null,
    var restaurant: Restaurant? = null,
    var comments: String? = null
)
