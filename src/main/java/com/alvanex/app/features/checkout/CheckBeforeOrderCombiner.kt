/*
 * Feeds the second combined value, cast to a checkout option, into one initial pre-order check and
 * then three chained tree checks, each receiving the previous check's result; the first value is
 * never read.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.BiFunction

class CheckBeforeOrderCombiner<T1, T2, R>(
    private val model: CheckoutViewModel,
    private val input: CheckoutViewModel.Input
) : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // Throws ClassCastException when t2 is not a CheckoutOption, and the final cast to R is
        // unchecked.
        val checkoutOption = t2 as CheckoutViewModel.CheckoutOption

        return model.checkBeforeCreateOrder(input, checkoutOption)
            .flatMap { model.checkBeforeCreateOrderTree(input, checkoutOption, it) }
            .flatMap { model.checkBeforeCreateOrderTree(input, checkoutOption, it) }
            .flatMap { model.checkBeforeCreateOrderTree(input, checkoutOption, it) } as R
    }
}
