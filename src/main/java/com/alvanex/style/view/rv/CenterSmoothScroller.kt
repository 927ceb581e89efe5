/*
 * Scroller that moves its target to the middle of the box, optionally at a fixed speed.
 */
package com.alvanex.style.view.rv

import android.content.Context
import android.util.DisplayMetrics

class CenterSmoothScroller(context: Context, private val msPerInch: Float = -1f): SmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The default of -1 keeps the inherited speed.
        return if (msPerInch > -1) {
            msPerInch / displayMetrics.densityDpi
        } else super.calculateSpeedPerPixel(displayMetrics)
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Difference of midpoints: box 0..1000 and view 100..300 give 500 - 200 = 300.
        return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }
}
