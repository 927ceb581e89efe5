/*
 * Places the order when given a checkout option. It logs a pool event, copies the quote time
 * windows onto the option, calls placeOrder, and handles the response on the main scheduler. A
 * data response stores the order on the model and emits it. An error response is handed to
 * orderFailed. Only Order values go on, switched to the io scheduler. Any other input emits false.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class PlaceOrderStep<T, R>(private val model: CheckoutViewModel) : Function<Any, ObservableSource<out Any>> {
    override fun apply(t: Any): ObservableSource<out Any> {
        return if (t is CheckoutViewModel.CheckoutOption) {
            val option = t
            model.useCase.logPoolEvent(model.quote?.pool, "r_pool_order")
            option.quoteTimeWindows =
                model.quoteTimeWindow
            model.useCase.placeOrder(option)
                .observeOn(model.postExecutionThread.mainScheduler)
                .flatMap {
                    when (it) {
                        is OrderResponse.data -> {
                            model.order = it.v1
                            Observable.just(it.v1)
                        }
                        is OrderResponse.error -> {
                            // Whatever orderFailed returns is dropped by the Order filter below
                            // unless it is itself an Order.
                            model.orderFailed(it.v1)
                        }
                    }
                }
                .filter { it is Order }
                .doOnSubscribe(model.disposables::add)
                .map { it as Order }
                .observeOn(model.postExecutionThread.ioScheduler)
        } else {
            Observable.just(false)
        }
    }
}
