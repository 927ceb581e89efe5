/*
 * Adds RecyclerView helpers: one that registers a SingleScrollDirectionEnforcer, one that checks
 * for resting at the last item, and one that turns a touch with no horizontal drag into a
 * callback.
 */
package com.alvanex.base.extension

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    // The same enforcer instance is registered for both item touches and scroll events, so it sees
    // both.
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}


@Suppress("SwallowedException")
fun RecyclerView.isVisibleBottom(): Boolean {
    val lm = this.layoutManager as LinearLayoutManager?
    if (lm != null) {
        val lastVisibleItemIndex = lm.findLastCompletelyVisibleItemPosition()
        val itemCount = lm.itemCount
        val scrollState = this.scrollState
        // True only when children are laid out, the last completely visible position is itemCount
        // - 1, and scrolling is idle. For example, with 20 items and item 19 fully shown while
        // idle, this gives true.
        return (lm.childCount > 0
                && lastVisibleItemIndex == itemCount - 1
                && scrollState == RecyclerView.SCROLL_STATE_IDLE)
    }
    return false
}

fun RecyclerView.simulateClickListener(parentClick: () -> Unit) {
    // These locals are captured by the listener, so they carry state from ACTION_DOWN through to
    // ACTION_UP.
    var currentPosition: Float = 0f
    var isMove = false
    setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                currentPosition = motionEvent.x
                isMove = false
            }

        }
        if (motionEvent.action == MotionEvent.ACTION_CANCEL || motionEvent.action == MotionEvent.ACTION_MOVE) {
            // any horizontal movement beyond 1px counts as a scroll, not a click
            if (abs(motionEvent.x - currentPosition) > 1) {
                isMove = true
            }
        }

        if (motionEvent.action == MotionEvent.ACTION_UP) {
            if (!isMove) {
                // Fires only when no ACTION_MOVE or ACTION_CANCEL since the last ACTION_DOWN was
                // more than 1px away horizontally.
                parentClick.invoke()
            }
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        false
    }

}
