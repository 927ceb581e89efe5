/*
 * A callable action that opens the address page with the context held by the checkout input.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.features.FeaturePageRouter

internal class NavigateToAddressAction(private val input: CheckoutViewModel.Input) : () -> Unit {
	override fun invoke() {
		FeaturePageRouter.navigateAddress(input.context)
	}
}
