/*
 * Passes only true values, for filtering Boolean streams in RxJava chains.
 */
package com.alvanex.app.features.menu

import io.reactivex.rxjava3.functions.Predicate

internal object IsTruePredicate : Predicate<Boolean> {
    override fun test(flag: Boolean): Boolean = flag == true
}
