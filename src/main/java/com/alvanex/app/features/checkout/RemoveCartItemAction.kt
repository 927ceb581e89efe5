/*
 * A callable action that holds a cart and an item index and asks the view model to remove that
 * item when invoked.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.Cart

internal class RemoveCartItemAction(
		private val viewModel: CheckoutViewModel,
		private val cart: Cart,
		private val itemIndex: Int,
) : () -> Unit {
	override fun invoke() {
		viewModel.removeItemCart(cart, itemIndex)
	}
}
