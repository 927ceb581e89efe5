/*
 * Flat-maps search text to a one-item Observable of its lowercase form under the device's default
 * locale, so later steps see lowercased text.
 */
package com.alvanex.app.features.menu

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.Locale

internal object ObserveSearchMapper : Function<String, ObservableSource<out String>> {
    override fun apply(text: String): ObservableSource<out String> =
        Observable.just(text.lowercase(Locale.getDefault()))
}
