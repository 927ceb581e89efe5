/*
 * Touch events record the drag's start point and its running offset, dx and dy.
 * onScrollStateChanged reads them only at the step from idle to dragging, and stops the scroll
 * when the drag leaned across the layout's one scroll axis. Both roles must be registered on the
 * same RecyclerView, since they share these fields.
 */
package com.alvanex.base.extension

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Stops a drag that starts mostly across the list's only scroll direction, so a nested list
 * scrolling the other way gets it. It watches touches (as an item touch listener) to learn the
 * drag's direction, and scroll state changes to stop the scroll.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * This is -1 until a pointer goes down. findPointerIndex then returns a negative index, so
     * MOVE is ignored.
     */
    private var pointerId = -1
    private var startX = 0f
    private var startY = 0f
    private var dx = 0f
    private var dy = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // A second finger going down replaces the tracked pointer and restarts the measurement
            // from it.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                pointerId = e.getPointerId(index)
                startX = e.getX(index)
                startY = e.getY(index)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                // The offsets freeze once dragging starts, which keeps the values that the state
                // change judges.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = e.getX(index) - startX
                    dy = e.getY(index) - startY
                }
            }
        }
        // Never intercepts, so the events reach the list unchanged.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState != RecyclerView.SCROLL_STATE_IDLE || newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val layoutManager = recyclerView.layoutManager ?: return
        val horizontal = layoutManager.canScrollHorizontally()
        val vertical = layoutManager.canScrollVertically()
        // When the layout scrolls on both axes or on neither, there is nothing to enforce.
        if (horizontal == vertical) return
        // In a vertical list, a drag of dx = 30 and dy = 10 is mostly across, so the scroll stops;
        // a drag of dx = 10 and dy = 30 goes on.
        if ((horizontal && abs(dy) > abs(dx)) || (vertical && abs(dx) > abs(dy))) {
            recyclerView.stopScroll()
        }
    }
}
