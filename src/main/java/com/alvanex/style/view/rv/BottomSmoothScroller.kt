/*
 * Smooth scroller that stops with the target view aligned to the end edge, vertically or
 * horizontally.
 */
package com.alvanex.style.view.rv

import android.content.Context

class BottomSmoothScroller(context: Context): SmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_END
    }
}
