/*
 * Writes the given comment text onto a cart and persists that cart through RestaurantCartCache.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.base.model.RestaurantCart

/**
 * Keeps the order comments with the saved cart, so they are shown again when checkout reopens.
 */
internal suspend fun updateCommentsInCart(restaurantCart: RestaurantCart, model: CheckoutViewModel, comments: String) {
    // The cart is changed in place before saving, so anyone holding this object sees the new
    // comments too.
    restaurantCart.comments = comments
    RestaurantCartCache.saveRestaurantCart(restaurantCart)
}
