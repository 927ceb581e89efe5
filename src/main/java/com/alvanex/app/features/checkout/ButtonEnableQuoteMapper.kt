/*
 * Returns each QuoteResponse unchanged, typed as Any, so it can combine with differently typed
 * streams.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.model.QuoteResponse
import io.reactivex.rxjava3.functions.Function

private object ButtonEnableQuoteMapper : Function<QuoteResponse, Any> {
    override fun apply(t: QuoteResponse): Any = t
}
