/*
 * An RxJava predicate with the same test as LoginSuccessFilter: an item passes only when it is a
 * Customer.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.Customer
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes the place-order login events that carry a logged-in Customer.
 */
internal object PlaceOrderLoginSuccessFilter : Predicate<Any> {
    override fun test(t: Any): Boolean = t is Customer
}
