/*
 * Emits each cart at once, then, in the view model's coroutine scope, checks on the IO dispatcher
 * whether a cached group order exists. With a group, checkOwnerMinimum runs on every true
 * group-order update; without one, it runs once right away.
 */
package com.alvanex.app.features.checkout

import androidx.lifecycle.viewModelScope
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.features.checkout.CheckoutViewModel.Input
import com.alvanex.base.model.RestaurantCart
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RemovePromotionFlatMap(
    private val model: CheckoutViewModel,
    private val observeGroupOrderUpdate: PublishSubject<Boolean>,
    private val input: Input
) : Function<RestaurantCart, ObservableSource<out RestaurantCart>> {

    override fun apply(cart: RestaurantCart): ObservableSource<out RestaurantCart> = Observable.create { emitter ->
        emitter.onNext(cart)
        model.viewModelScope.launch {
            if (withContext(Dispatchers.IO) {
                    GroupOrderCache.isGroupExist()
                }) {
                // Setting the subscription as the emitter's disposable stops listening for group
                // updates when the downstream disposes.
                emitter.setDisposable(observeGroupOrderUpdate.filter { it }.subscribe {
                    model.checkOwnerMinimum(input, cart)
                })
            } else {
                model.checkOwnerMinimum(input, cart)

            }
        }
    }
}
