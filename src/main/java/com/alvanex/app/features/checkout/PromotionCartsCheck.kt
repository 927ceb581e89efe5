package com.alvanex.app.features.checkout

import com.alvanex.base.model.Cart

internal class PromotionCartsCheck(
		private val viewModel: CheckoutViewModel,
		private val restaurantCart: Cart,
) {
	/**
	 * Runs the use case's minimum check on restaurantCart, suspending until done.
	 */
	suspend operator fun invoke() = viewModel.useCase.checkMinimum(restaurantCart)
}
