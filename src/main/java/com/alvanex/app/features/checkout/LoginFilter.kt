/*
 * Filter predicate that lets only true values through and drops false ones.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.functions.Predicate

private object LoginFilter : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
