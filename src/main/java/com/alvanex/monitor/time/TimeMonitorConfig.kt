/*
 * Holds fixed integer identifiers for time monitors, such as application start.
 */
package com.alvanex.monitor.time

object TimeMonitorConfig {
    const val TIME_MONITOR_ID_APPLICATION_START: Int = 1
}
