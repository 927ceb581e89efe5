/*
 * Wraps each Boolean in a one-item Observable for flatMap-style operators, keeping its value, so
 * true stays true.
 */
package com.alvanex.app.features.checkout

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

private object ButtonEnableJustMapper : Function<Boolean, ObservableSource<Boolean>> {
    override fun apply(t: Boolean): ObservableSource<Boolean> = Observable.just(t)
}
