/*
 * Fetches the cart groups on the IO dispatcher, then signals a quote reload if any exist,
 * otherwise signals going back.
 */
package com.alvanex.app.features.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CheckoutViewModel.checkCartsAndReload() {
    val outlet = withContext(Dispatchers.IO) {
        useCase.getAllCartsGroup(restaurantCart?.cartList, restaurant, true)
    }
    if (outlet.isNotEmpty()) {
        reloadQuote.onNext(true)
    } else {
        observeBack.onNext(true)
    }
}
