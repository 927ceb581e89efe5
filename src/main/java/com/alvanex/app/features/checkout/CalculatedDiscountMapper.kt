/*
 * Returns each Discount unchanged, typed as Any, so it can merge with other emissions.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.Discount
import io.reactivex.rxjava3.functions.Function

private object CalculatedDiscountMapper : Function<Discount, Any> {
    override fun apply(t: Discount): Any = t
}
