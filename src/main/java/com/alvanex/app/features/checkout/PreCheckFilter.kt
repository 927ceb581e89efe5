/*
 * Keeps only checkout options from the pre-check stream and drops everything else; the flatMap
 * re-emits each kept item unchanged.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object PreCheckFilter : Function<Observable<Any>, ObservableSource<out Any>> {

    override fun apply(preCheckoutOption: Observable<Any>): ObservableSource<out Any> {
        return preCheckoutOption
            .filter { it is CheckoutViewModel.CheckoutOption }
            .flatMap { Observable.just(it) }
    }
}
