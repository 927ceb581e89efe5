package com.alvanex.app.features.checkout

import com.alvanex.base.model.Customer
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes everything except Customer instances, the inverse of LoginSuccessFilter.
 */
private object NotCustomerPredicate : Predicate<Any> {
    override fun test(t: Any): Boolean = t !is Customer
}
