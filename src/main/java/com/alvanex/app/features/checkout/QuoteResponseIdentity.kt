/*
 * Returns the given quote response unchanged, only widening its static type to Any.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.model.QuoteResponse

import io.reactivex.rxjava3.functions.Function

internal object QuoteResponseIdentity : Function<QuoteResponse, Any> {
    override fun apply(quote: QuoteResponse): Any = quote
}
