/*
 * Starts payment once an order exists. When the incoming value is an Order, it launches cart and
 * cache cleanup in the view model's coroutine scope and returns the payment stream from
 * createPayment. Any other value yields a single successful null result, so the chain still emits.
 */
package com.alvanex.app.features.checkout

import androidx.lifecycle.viewModelScope
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.OrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.model.Order
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.launch

class PaymentStep<T, R>(private val model: CheckoutViewModel) :
    Function<Any, ObservableSource<out Result<Pair<PaymentOwnMethod, PaymentObj>?>>> {

    override fun apply(t: Any): ObservableSource<out Result<Pair<PaymentOwnMethod, PaymentObj>?>> {
        return if (t is Order) {
            // coroutine to reset carts
            model.viewModelScope.launch {
                // The group order cache is cleared only for a restaurant that is in a group. The
                // restaurant cart is deleted and model.order is saved in either case.
                if (model.groupUseCase.isInGroup(model.restaurant)) {
                    GroupOrderCache.deleteOrder()
                }
                // reset group & cart model
                RestaurantCartCache.deleteRestaurantCart(model.restaurant)
                OrderCache.saveOrder(model.order)
            }

            // Runs right after launch, without waiting for the cache coroutine to finish.
            model.createPayment(model.paymentOwnMethod, t)
        } else {
            // A non-Order value, such as the false emitted by PlaceOrderStep, ends here with a
            // null payment pair.
            Observable.just(Result.success(null))
        }
    }
}
