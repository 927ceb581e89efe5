package com.alvanex.app.features.checkout

import androidx.lifecycle.lifecycleScope
import com.alvanex.base.model.RestaurantCart
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class BindOutputViewModelConsumer(
    private val activity: CheckoutActivity
) : Consumer<RestaurantCart> {
    override fun accept(cart: RestaurantCart) {
        // Runs updateRestaurantCart as a coroutine in the activity's lifecycle scope, so it is
        // cancelled when that scope ends.
        activity.lifecycleScope.launch {
            activity.updateRestaurantCart(cart)
        }
    }
}
