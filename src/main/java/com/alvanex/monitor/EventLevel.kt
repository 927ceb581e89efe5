package com.alvanex.monitor

/**
 * Severity level of a monitor event
 */
enum class EventLevel {
    /**
     * LOG has no Sentry counterpart and is sent as INFO.
     */
    LOG,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL
}
