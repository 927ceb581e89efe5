/*
 * Updates the group cart quantity for the option's restaurant, then either places the order or
 * reacts to update results. Placing emits the option on placeOrder once if no flow comes back, or
 * once per flow value otherwise.
 */
package com.alvanex.app.features.checkout

import kotlinx.coroutines.flow.collectLatest

private suspend fun CheckoutActivity.placeOrRefreshOrder(option: CheckoutViewModel.CheckoutOption?, isPlace: Boolean) {
    val modeFlow = menuGroupViewModel.updateGroupCartQuantity(option?.restaurant)
    if (isPlace) {
        if (modeFlow == null) {
            // When isPlace is true, option must be non-null, or the !! throws.
            placeOrder.onNext(option!!)
        } else {
            modeFlow.collectLatest {
                placeOrder.onNext(option!!)
            }
        }
    } else {
        modeFlow?.collectLatest { result ->
            result.onFailure { throwable ->
                if (checkoutViewModel.isOrdering) return@onFailure
                menuGroupViewModel.handleGroupError(this@placeOrRefreshOrder, option?.restaurant, throwable) {
                    backResultEvent(intent)
                }
            }.onSuccess {
                checkoutViewModel.observeGroupOrderUpdate.onNext(true)
                // A true second value in the success pair also triggers a quote reload.
                if (it.second) {
                    checkoutViewModel.reloadQuote()
                }
            }
        }
    }
}
