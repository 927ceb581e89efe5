/*
 * Gets the cart's food from getFoodFromServer and opens the options page for each food the flow
 * emits. A null flow does nothing.
 */
package com.alvanex.app.features.checkout

import android.content.Context
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Restaurant
import kotlinx.coroutines.flow.collectLatest

suspend fun CheckoutViewModel.editOption(context: Context, cart: Cart, restaurant: Restaurant, position: Int) {
    this.getFoodFromServer(context, cart)?.collectLatest {
        FeaturePageRouter.navigateOptions(context, it, restaurant, position, null, null)
    }
}
