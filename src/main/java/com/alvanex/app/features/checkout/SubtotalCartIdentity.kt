/*
 * Returns the same restaurant cart instance unchanged, typed as Any.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.RestaurantCart
import io.reactivex.rxjava3.functions.Function

object SubtotalCartIdentity : Function<RestaurantCart, Any> {
    override fun apply(t: RestaurantCart): Any {
        return t
    }
}
