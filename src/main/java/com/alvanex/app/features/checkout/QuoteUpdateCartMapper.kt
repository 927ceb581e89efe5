/*
 * Returns each RestaurantCart unchanged, typed as Any, so it can merge with other triggers.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.RestaurantCart
import io.reactivex.rxjava3.functions.Function

private object QuoteUpdateCartMapper : Function<RestaurantCart, Any> {
    override fun apply(t: RestaurantCart): Any = t
}
