package com.alvanex.monitor.time

import android.os.SystemClock
import android.util.Log
import com.alvanex.monitor.log.Logger

/**
 * Keeps one TimeMonitor per id (see TimeMonitorConfig); the first request for an id starts it.
 */
class TimeMonitorManager private constructor() {

    private val monitors = HashMap<Int, TimeMonitor>()

    fun getTimeMonitor(id: Int): TimeMonitor = synchronized(monitors) {
        monitors.getOrPut(id) { TimeMonitor(id) }
    }

    companion object {
        private val instance = TimeMonitorManager()

        fun getInstance(): TimeMonitorManager = instance
    }
}

/**
 * Records, per tag, the milliseconds since the monitor started.
 */
class TimeMonitor(private val id: Int) {

    private val startTime = SystemClock.elapsedRealtime()
    private val timeTags = LinkedHashMap<String, Long>()

    fun recordingTimeTag(tag: String) {
        val elapsed = SystemClock.elapsedRealtime() - startTime
        timeTags[tag] = elapsed
        Log.d(TAG, "monitor $id: $tag at $elapsed ms")
    }

    /**
     * Records the last tag; with writeLog every tag so far also goes to the log file.
     */
    fun end(tag: String, writeLog: Boolean) {
        recordingTimeTag(tag)
        if (writeLog) Logger.i(TAG, "monitor $id: $timeTags")
    }

    private companion object {
        const val TAG = "TimeMonitor"
    }
}
