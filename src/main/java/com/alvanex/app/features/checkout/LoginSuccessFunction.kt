/*
 * Turns each login signal into a stream of login successes that pass the filter, each merging in
 * the model's filtered, mapped place-order login events.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class LoginSuccessFunction(private val model: CheckoutViewModel) : Function<Boolean, ObservableSource<out Any>> {
    override fun apply(login: Boolean): ObservableSource<out Any> = model.useCase
        .observeLoginSuccess()
        .filter(LoginSuccessFilter)
        .flatMap {
            model.observerPlaceOrderLoginSuccess.filter(PlaceOrderLoginSuccessFilter).map(PlaceOrderLoginMapper)
        }
        .distinctUntilChanged()
}
