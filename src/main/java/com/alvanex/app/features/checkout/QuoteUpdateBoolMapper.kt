/*
 * Returns each Boolean unchanged as Any so it can merge with other triggers.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

private object QuoteUpdateBoolMapper : Function<Boolean, Any> {
    override fun apply(t: Boolean): Any = t
}
