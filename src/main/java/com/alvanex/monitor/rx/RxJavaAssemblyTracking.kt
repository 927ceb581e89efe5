package com.alvanex.monitor.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * While enabled, every Observable assembled is wrapped in an ObservableOnAssembly.
 */
object RxJavaAssemblyTracking {

    @Suppress("UNCHECKED_CAST")
    fun enable() {
        RxJavaPlugins.setOnObservableAssembly { source -> ObservableOnAssembly(source as Observable<Any>) }
    }

    fun disable() {
        RxJavaPlugins.setOnObservableAssembly(null)
    }
}
