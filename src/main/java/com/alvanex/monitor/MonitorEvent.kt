package com.alvanex.monitor

/**
 * MonitorEvent
 *
 * @property message String
 * @property extras Map<String, Any>?
 * @property environment String?
 * @property level EventLevel?
 */
data class MonitorEvent(
    val message: String,
    var extras: Map<String, Any>? = null,
    var environment: String? = null,
    var level: EventLevel? = null
)
