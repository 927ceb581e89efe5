/*
 * A suspend callable that passes its cart to the checkout use case's checkMinimum and returns that
 * result.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.RestaurantCart

internal class PromotionCartsCheck(
		private val viewModel: CheckoutViewModel,
		private val restaurantCart: RestaurantCart,
) {
	suspend operator fun invoke() = viewModel.useCase.checkMinimum(restaurantCart)
}
