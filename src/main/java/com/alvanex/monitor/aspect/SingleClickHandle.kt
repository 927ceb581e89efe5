package com.alvanex.monitor.aspect

import android.view.View
import kotlin.math.abs

object SingleClickHandle {
    /**
     * Both overloads share this timestamp, so a route check resets the window for view checks and
     * the reverse.
     */
    var mLastClickTime: Long = 0
    var mLastClickViewId: Int? = null
    var mLastRouteName: String? = null

    /**
     * Check if this click event is fast double click event.
     *
     * @param v      The clicked view.
     * @param intervalMillis The interval allowed for fast double click event.
     * @return True if this click event is considered as fast double click event, false otherwise.
     */
    fun isFastDoubleClick(v: View, intervalMillis: Long): Boolean {
        val viewId = v.id
        val time = System.currentTimeMillis()
        // abs means a clock set backwards by less than the interval still counts as a fast repeat.
        val timeInterval = abs(time - mLastClickTime)
        // A suppressed click keeps the old timestamp, so the window runs from the last accepted
        // click. With interval 1000 and acceptance at 10000, repeats at 10600 and 10900 are
        // dropped and 11000 passes.
        if (timeInterval < intervalMillis && mLastClickViewId != null && viewId == mLastClickViewId) {
            return true
        } else {
            mLastClickTime = time
            mLastClickViewId = viewId
            return false
        }
    }

    /**
     * Check if this click event is fast double click event.
     * @return True if this click event is considered as fast double click event, false otherwise.
     */

    fun isFastDoubleClick(routerName: String, intervalMillis: Long): Boolean {
        val time = System.currentTimeMillis()
        val timeInterval = abs(time - mLastClickTime)
        return if (timeInterval < intervalMillis && routerName == mLastRouteName) {
            true
        } else {
            mLastClickTime = time
            mLastRouteName = routerName
            false
        }
    }
}
