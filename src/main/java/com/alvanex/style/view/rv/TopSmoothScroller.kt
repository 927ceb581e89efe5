/*
 * Smooth scroller that stops with the target view aligned to the start edge, vertically or
 * horizontally.
 */
package com.alvanex.style.view.rv

import android.content.Context

class TopSmoothScroller(context: Context): SmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
