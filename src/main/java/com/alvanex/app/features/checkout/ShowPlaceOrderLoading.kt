/*
 * Sets the model's ordering flag and shows the placing-order loading animation, then passes its
 * input through unchanged.
 */
package com.alvanex.app.features.checkout

import android.util.Log
import com.alvanex.base.animation.CheckoutLoading
import io.reactivex.rxjava3.functions.Function

class ShowPlaceOrderLoading<T, R>(private val model: CheckoutViewModel, private val input: CheckoutViewModel.Input): Function<Any, Any> {

    override fun apply(t: Any): Any {
        model.isOrdering = true
        CheckoutLoading.showLoading(input.context,
            com.alvanex.app.R.string.placing_order,
            com.alvanex.app.R.string.placing_order_success){
            // This callback runs whenever CheckoutLoading invokes it and reports success through
            // placeOrderEndSuccess.
            Log.i("dev", "place order end success")
            model.placeOrderEndSuccess()

        }
        return t
    }
}
