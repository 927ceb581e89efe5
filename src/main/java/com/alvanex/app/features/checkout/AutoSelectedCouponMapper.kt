/*
 * An Rx mapping function that returns each quote response unchanged, typed only as Any.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.model.QuoteResponse

import io.reactivex.rxjava3.functions.Function

internal object AutoSelectedCouponMapper : Function<QuoteResponse, Any> {
	override fun apply(response: QuoteResponse): Any {
		return response
	}
}
