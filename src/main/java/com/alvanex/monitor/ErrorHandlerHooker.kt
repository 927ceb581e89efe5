/*
 * Handles errors passed to RxJava's global error handler. NullPointerException,
 * IllegalArgumentException and IllegalStateException are sent to the monitor as events. Then the
 * error is cast to Exception and logged as a warning with its stack trace. captureByMonitor builds
 * a MonitorEvent carrying the message and call stack, hands it to MonitorFacade.captureEvent, and
 * prints rather than rethrows any failure while reporting.
 */
package com.alvanex.monitor

import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.net.SocketException

class ErrorHandlerHooker<T>(private var isDebug: Boolean) : Consumer<T> {
    private val TAG: String = "ErrorHandlerHooker"

    @Throws(Throwable::class)
    override fun accept(t: T) {
        val isUnDeliverException = t is UndeliverableException

        val isIOException = t is IOException || t is SocketException
        val isInterruptionException = t is InterruptedException

        if (t is NullPointerException || t is IllegalArgumentException) {
            captureByMonitor(t)
        }
        if (t is IllegalStateException) {
            captureByMonitor(t)
        }

        val e = t as Exception
        Log.w(TAG, e.message)
        e.printStackTrace()
        Observable.empty<Boolean>()
    }

    private fun captureByMonitor(e: Exception) {
        try {
            // a missing localized message is reported by the catch below
            val msg = checkNotNull(e.localizedMessage) { e.message ?: "observable error" }
            val event = MonitorEvent(msg)
            // The beforeSend filter in MonitorFacade.initSentry drops DEBUG events, so only
            // release-mode ERROR events reach Sentry.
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
