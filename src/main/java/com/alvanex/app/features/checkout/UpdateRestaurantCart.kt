/*
 * Pushes a restaurant cart's quantities to the group order and then reloads the checkout quote.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.RestaurantCart
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CheckoutActivity.updateRestaurantCart(restCart: RestaurantCart) {
    menuGroupViewModel.updateGroupCartQuantity(this@updateRestaurantCart, restCart.cartList, restCart.restaurant).also { groupFlow ->

        if (groupFlow == null) {
            checkoutViewModel.reloadQuote()

        } else {
            // Each latest emission reloads the quote. A null value skips the local group update
            // and the group-update signal.
            groupFlow.collectLatest {
                if (it != null) {
                    menuGroupViewModel.updateLocalGroupInfo(restCart.restaurant, it)
                    checkoutViewModel.observeGroupOrderUpdate.onNext(true)
                }

                checkoutViewModel.reloadQuote()
            }
        }
    }
}
