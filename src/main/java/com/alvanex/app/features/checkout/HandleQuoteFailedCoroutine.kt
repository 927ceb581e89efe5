/*
 * Handles a failed quote: runs onFailed and shows the loading indicator. It then removes the
 * failing food and item from the cart on the IO dispatcher and stores the result in
 * restaurantCart. If that result is non-null, it emits it on observeRemoveCart, so it must be
 * called from a coroutine.
 */
package com.alvanex.app.features.checkout

import androidx.activity.ComponentActivity
import com.alvanex.base.animation.Loading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleQuoteFailedCoroutine(
        model: CheckoutViewModel,
        onFailed: () -> Unit,
        activity: ComponentActivity,
        food: Ref.ObjectRef<String?>,
        item: Ref.ObjectRef<String?>) {
    onFailed.invoke()
    Loading.showLoading(activity)
    model.restaurantCart = withContext(Dispatchers.IO) {
        return@withContext model.removeFailedQuoteCart(food, item)
    }
    model.restaurantCart?.let {
        model.observeRemoveCart.onNext(model.restaurantCart!!)
    }
}
