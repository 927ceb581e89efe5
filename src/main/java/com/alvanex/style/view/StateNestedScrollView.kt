/*
 * Works out a scroll state from two signals: touch events record whether a finger is down, and
 * each onScrollChanged reports the step and moves to TOUCH_SCROLL or FLING according to that flag.
 * One idleCheck runnable, posted again after each step and each release, moves to IDLE once
 * IDLE_DELAY ms pass with no new step. changeState reports only real changes, so listeners hear of
 * each transition once.
 */
package com.alvanex.style.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that tells its OnScrollListener each scroll step and when the scrolling state
 * changes: SCROLL_STATE_TOUCH_SCROLL while a finger moves it, SCROLL_STATE_FLING while it goes on
 * by itself, SCROLL_STATE_IDLE (0) once it has stood still for IDLE_DELAY ms.
 */
class StateNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        fun onScrollStateChanged(v: StateNestedScrollView, scrollState: Int)

        fun onScroll(
            v: StateNestedScrollView,
            isTouchScroll: Boolean,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        )
    }

    private var onScrollListener: OnScrollListener? = null
    private var scrollState = SCROLL_STATE_IDLE
    private var touching = false

    /**
     * One shared Runnable, so removeCallbacks before each post leaves at most one idle check
     * pending.
     */
    private val idleCheck = Runnable { changeState(SCROLL_STATE_IDLE) }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // A down alone changes no state; only a scroll step made while touching reports
            // TOUCH_SCROLL.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                // A release without a fling leaves no scroll change to end the touch state.
                removeCallbacks(idleCheck)
                postDelayed(idleCheck, IDLE_DELAY)
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Any step after the finger lifts reports FLING, even the first one straight after
        // release.
        changeState(if (touching) SCROLL_STATE_TOUCH_SCROLL else SCROLL_STATE_FLING)
        onScrollListener?.onScroll(this, touching, l, t, oldl, oldt)
        // While the finger is down no idle check stays pending, so holding still keeps
        // TOUCH_SCROLL until release.
        removeCallbacks(idleCheck)
        if (!touching) {
            // Each step pushes IDLE back again, so it comes 50 ms after the last step.
            postDelayed(idleCheck, IDLE_DELAY)
        }
    }

    private fun changeState(state: Int) {
        if (scrollState != state) {
            scrollState = state
            onScrollListener?.onScrollStateChanged(this, state)
        }
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_TOUCH_SCROLL = 1
        const val SCROLL_STATE_FLING = 2
        private const val IDLE_DELAY = 50L
    }
}
