/*
 * A MotionLayout that supplies its own velocity tracker and runs its touch interception only for
 * move events. MyTracker forwards each MotionTracker call to a platform VelocityTracker and
 * reports 0 velocity while it holds none. A single shared MyTracker is handed out: obtain attaches
 * a fresh VelocityTracker and recycle releases it.
 */
package com.alvanex.style.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker

import androidx.constraintlayout.motion.widget.MotionLayout

class CustomMotionLayout : MotionLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    )

    private class MyTracker : MotionLayout.MotionTracker {
        companion object {
            /**
             * Shared by every caller of obtain, so all layouts get this same object.
             */
            private val me = MyTracker()
            fun obtain(): MyTracker {
                me.tracker = VelocityTracker.obtain()
                return me
            }
        }

        override fun recycle() {
            // Nulling the reference makes a second recycle a no-op, and later getters return 0
            // until obtain is called again.
            tracker?.let {
                it.recycle()
                tracker = null
            }
        }

        override fun clear() {
            tracker?.clear()
        }

        override fun addMovement(event: MotionEvent) {
            tracker?.addMovement(event)
        }

        override fun computeCurrentVelocity(units: Int) {
            tracker?.computeCurrentVelocity(units)
        }

        override fun computeCurrentVelocity(units: Int, maxVelocity: Float) {
            tracker?.computeCurrentVelocity(units, maxVelocity)
        }

        override fun getXVelocity(): Float {
            return tracker?.xVelocity ?: 0f
        }

        override fun getYVelocity(): Float {
            return tracker?.yVelocity ?: 0f
        }

        override fun getXVelocity(id: Int): Float {
            return tracker?.getXVelocity(id) ?: 0f
        }

        override fun getYVelocity(id: Int): Float {
            return tracker?.getYVelocity(id) ?: 0f
        }

        var tracker: VelocityTracker? = null
    }

    /**
     * MotionLayout calls this whenever it needs a tracker, and it always receives the shared
     * instance.
     */
    override fun obtainVelocityTracker(): MotionTracker {
        return MyTracker.obtain()
    }

    // ----------------------------------------------
    // Intercept Touch Event Override
    // ----------------------------------------------

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_MOVE reaches MotionLayout's check. Down, up, cancel and null events return
        // false, so children keep receiving them.
        return when {
            ev?.action == MotionEvent.ACTION_MOVE -> super.onInterceptTouchEvent(ev)
            else -> false
        }
    }

}
