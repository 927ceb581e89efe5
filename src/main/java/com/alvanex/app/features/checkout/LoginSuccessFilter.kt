/*
 * An RxJava predicate that keeps a stream item only when it is a Customer.
 */
package com.alvanex.app.features.checkout

import com.alvanex.base.model.Customer
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only Customer instances; every other type is dropped.
 */
internal object LoginSuccessFilter : Predicate<Any> {
    override fun test(t: Any): Boolean = t is Customer
}
