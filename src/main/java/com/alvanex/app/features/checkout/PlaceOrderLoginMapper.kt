/*
 * An RxJava mapping function that ignores its input and always returns true.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Function

/**
 * A place-order login event becomes true, the value that triggers a new quote.
 */
internal object PlaceOrderLoginMapper : Function<Any, Boolean> {
    override fun apply(t: Any): Boolean = true
}
