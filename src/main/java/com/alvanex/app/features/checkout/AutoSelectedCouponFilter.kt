/*
 * An Rx predicate that lets only true values pass, by returning its input unchanged.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Predicate

internal object AutoSelectedCouponFilter : Predicate<Boolean> {
	override fun test(response: Boolean): Boolean {
		return response
	}
}
