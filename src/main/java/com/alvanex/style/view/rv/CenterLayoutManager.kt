/*
 * LinearLayoutManager that routes both instant and smooth scroll requests through a
 * CenterSmoothScroller, so the target item ends centred in the list. Each constructor stores the
 * context, since every scroll builds a new scroller from it.
 */
package com.alvanex.style.view.rv

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 可居中的的 LinearLayoutManager
 */
class CenterLayoutManager : LinearLayoutManager {
    private lateinit var context: Context

    constructor(context: Context): super(context) {
        this.context = context
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean): super(context, orientation, reverseLayout) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
    }

    /**
     * Not an instant jump: this also animates, only faster, at 1 ms per inch.
     */
    override fun scrollToPosition(position: Int) {
        scrollToCenter(context, position)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        scrollSmoothToCenter(context, position)
    }

    private fun scrollToCenter(context: Context, position: Int) {
        val centerSmoothScroller = CenterSmoothScroller(context, 1f)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    private fun scrollSmoothToCenter(context: Context, position: Int) {
        // At 5 ms per inch, this is the slower of the two scrolls.
        val centerSmoothScroller = CenterSmoothScroller(context, 5f)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }
}
