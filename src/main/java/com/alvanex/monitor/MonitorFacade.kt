package com.alvanex.monitor

import android.content.Context
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.Message

object MonitorFacade {
    /**
     * init third monitor
     *
     * @param context
     * @param isDebug no monitor is initialized when true
     */
    fun initSentry(context: Context, isDebug: Boolean) {
        // In debug builds Sentry is left uninitialized.
        if (isDebug) return
        // Returning null from beforeSend discards the event, so DEBUG level or "debug" environment
        // events are never sent.
        SentryAndroid.init(context) { options ->
            options.beforeSend =
                SentryOptions.BeforeSendCallback { event, _ ->
                    if (SentryLevel.DEBUG == event.level || "debug" == event.environment) null else event
                }
        }
    }

    /**
     * Testing whether sentry is available
     */
    fun testSentry() {
        try {
            // Thrown and caught so the captured exception carries a real stack trace.
            throw Exception("This is a test.")
        } catch (e: Exception) {
            Sentry.captureException(e)
        }
    }

    /**
     * Capture message by third monitor tool
     *
     * @param msg String
     */
    fun captureMessage(msg: String) {
        Sentry.captureMessage(msg)
    }

    /**
     * Capture throwable exception manually
     *
     * @param e Throwable?
     * @param extras Map<String, Any>?
     */
    fun captureException(
        e: Throwable?,
        extras: Map<String, Any>? = null
    ) {
        // Nothing is captured when e is null or its message is null.
        e?.message?.let {
            val cause = e.stackTraceToString()
            val totalExtras =
                mutableMapOf<String, Any>(
                    EventLabel.CAUSE to (cause ?: "")
                )
            // Caller extras are added after CAUSE, so a caller entry under "cause" replaces the
            // stack trace.
            extras?.let {
                totalExtras.putAll(extras)
            }
            // Manual captures are always sent as WARNING with the release environment.
            val event =
                MonitorEvent(
                    message = it,
                    extras = totalExtras,
                    environment = "release",
                    level = EventLevel.WARNING
                )
            captureEvent(event)
        }
    }

    /**
     * Capture event by third monitor tool
     *
     * @param event MonitorEvent
     */
    fun captureEvent(event: MonitorEvent) {
        val message = Message()
        message.message = event.message
        val sentryEvent = SentryEvent()
        sentryEvent.message = message
        sentryEvent.setExtras(event.extras)
        sentryEvent.environment = event.environment
        sentryEvent.level = level(event.level)
        actualSentryEvent(sentryEvent)
    }

    /**
     * Map in inner type to third monitor tool
     *
     * @param level EventLevel?
     * @return SentryLevel
     */
    private fun level(level: EventLevel?): SentryLevel {
        when (level) {
            EventLevel.LOG -> return SentryLevel.INFO
            EventLevel.DEBUG -> return SentryLevel.DEBUG
            EventLevel.ERROR -> return SentryLevel.ERROR
            EventLevel.FATAL -> return SentryLevel.FATAL
            EventLevel.INFO -> return SentryLevel.INFO
            EventLevel.WARNING -> return SentryLevel.WARNING
            else -> {
            }
        }
        // A null level maps to DEBUG, which the beforeSend filter then drops.
        return SentryLevel.DEBUG
    }

    /**
     * Send the event to Sentry
     *
     * @param sentryEvent SentryEvent
     */
    private fun actualSentryEvent(sentryEvent: SentryEvent) {
        Sentry.captureEvent(sentryEvent)
    }
}
