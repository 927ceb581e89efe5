/*
 * Wraps an Observer and forwards every signal to it, adding debug logging and letting a
 * MonitorHandler swap errors. MonitorHooker creates one wrapper per Observable subscription. In
 * debug mode, onNext logs the assembly stack trace of ObservableOnAssembly values and onError logs
 * the error before forwarding it. captureByMonitor builds a monitor event the same way
 * ErrorHandlerHooker does.
 */
package com.alvanex.monitor

import android.util.Log
import com.alvanex.monitor.log.Logger
import com.alvanex.monitor.rx.ObservableOnAssembly
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException

class ObservableSubscribeHooker<T>(
    private var actual: Observer<T>,
    private var isDebug: Boolean,
    private var handler: MonitorHandler?
) : Observer<T> {
    private val TAG: String = "ObservableHooker"

    override fun onComplete() {
        actual.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        actual.onSubscribe(d)
    }

    override fun onNext(t: T) {
        // Logging runs before delivery, so it appears ahead of whatever the downstream observer
        // does with the value.
        hookOnNext(t)
        actual.onNext(t)
    }

    private fun hookOnNext(t: T) {
        if (isDebug && t is ObservableOnAssembly) {
            Log.e(TAG, "${actual.javaClass} onNext")
            Logger.w(TAG, t.assembled.stacktrace)
        }
    }

    override fun onError(e: Throwable) {
        if (isDebug) {
            Log.i(TAG, "${actual.javaClass} onError")
            e.printStackTrace()
        }
        val isTimeout = e is ConnectException || e is SocketTimeoutException

        // A null handler or a null return keeps the original e; a returned Exception replaces it
        // downstream.
        val newError = handler?.error(e)
        actual.onError(newError ?: e)
    }

    /**
     * 上报服务监控
     */
    private fun captureByMonitor(e: Throwable) {
        try {
            // a missing localized message is reported by the catch below
            val msg = checkNotNull(e.localizedMessage) { e.message ?: "observable error" }
            val event = MonitorEvent(msg)
            // MonitorFacade's beforeSend filter drops DEBUG-level events.
            event.level =
                if (isDebug) EventLevel.DEBUG else EventLevel.ERROR
            event.environment = "release"
            event.extras = mapOf(
                "error" to "Unhandled error happened: \n $msg",
                "serializedCallStack" to "subscription called from: \n ${e.stackTrace.joinToString("\n")}"
            )
            MonitorFacade.captureEvent(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
