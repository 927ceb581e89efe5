package com.alvanex.monitor.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * An Observable that remembers where it was assembled and otherwise hands every subscriber on to
 * its source unchanged.
 */
class ObservableOnAssembly(private val source: ObservableSource<Any>) : Observable<Any>() {

    val assembled = Assembled(Throwable().stackTrace)

    override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)

    class Assembled(trace: Array<StackTraceElement>) {
        /**
         * The assembly frames outside RxJava and this tracking, one a line.
         */
        val stacktrace: String = trace.filterNot {
            it.className.startsWith("io.reactivex.") || it.className.startsWith("com.alvanex.monitor.rx.")
        }.joinToString("\n") { "at $it" }
    }
}
