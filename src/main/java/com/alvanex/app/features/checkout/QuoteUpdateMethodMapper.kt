/*
 * Returns each DeliveryMethod unchanged, typed as Any, so it can merge with other triggers.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

private object QuoteUpdateMethodMapper : Function<CheckoutViewModel.DeliveryMethod, Any> {
    override fun apply(t: CheckoutViewModel.DeliveryMethod): Any = t
}
