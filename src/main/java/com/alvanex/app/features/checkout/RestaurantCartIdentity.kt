/*
 * Returns the given restaurant cart unchanged, only widening its static type to Any.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.RestaurantCart

import io.reactivex.rxjava3.functions.Function

internal object RestaurantCartIdentity : Function<RestaurantCart, Any> {
    override fun apply(cart: RestaurantCart): Any = cart
}
