/*
 * View extensions for deferring work until layout or draw, and for click and touch handlers that
 * drop repeated triggers within a delay. Each view keeps its last trigger time and delay in view
 * tags, which clickEnable reads and updates. The two click-detecting touch helpers share the
 * file-level start point and click flag, so a gesture on one such view overwrites the state for
 * another. The rest covers Group members, underlining, the search IME action, an enlarged touch
 * area and screen-coordinate hit tests.
 */
package com.alvanex.base.extension

import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alvanex.base.R
import com.alvanex.base.inputmanager.KeyboardUtil

/**
 * The listener removes itself on the first global layout, so f runs once.
 */
fun View.waitForLayout(f: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            f()
        }
    })
}

/**
 * Layout passes with a zero dimension are ignored; f runs once, on the first pass where both sides
 * are positive.
 */
fun View.waitForMeasured(f: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredHeight > 0 && measuredWidth > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

/**
 * This listener is never removed, so f runs on every draw while attached.
 */
fun View.waitForDraw(f: () -> Unit) {
    viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
        override fun onDraw() {
            f()
        }
    })
}

/**
 * Unset means 0, so the first trigger always passes.
 */
private val <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.trigger_last_time_key) != null) getTag(R.id.trigger_last_time_key) as Long else 0

private fun <T : View> T.setTriggerLastTime(triggerLastTime: Long) {
    this.setTag(R.id.trigger_last_time_key, triggerLastTime)
}

/**
 * Unset means -1, so any elapsed time passes.
 */
private val <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.trigger_delay_key) != null) getTag(R.id.trigger_delay_key) as Long else -1

private fun <T : View> T.setTriggerDelay(triggerDelay: Long) {
    this.setTag(R.id.trigger_delay_key, triggerDelay)
}

/**
 * The time is stored even when rejected, so rapid taps extend the block: with delay 500, taps at
 * 1000, 1300 and 1700 give pass, block (300), block (400).
 */
private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentTime = System.currentTimeMillis()
    if (currentTime - triggerLastTime >= triggerDelay) {
        flag = true
    }
    setTriggerLastTime(currentTime)
    return flag
}

/**
 * Replaces any click listener already set on the view.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500L, listener: (T) -> Unit) {
    setTriggerDelay(delay)
    setOnClickListener {
        if (clickEnable()) {
            listener(this)
        }
    }
}

/**
 * Every event is consumed, so the view's own click handling never runs; only ACTION_UP reaches the
 * throttle.
 */
fun <T : View> T.touchWithTrigger(delay: Long = 500L, block: (T, MotionEvent) -> Unit) {
    setTriggerDelay(delay)
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            if (clickEnable()) {
                block(this, event)
            }
        }
        true
    }
}

/**
 * Shared by all views using the two click-detecting touch helpers below.
 */
private var startX = 0f
private var startY = 0f
private var isClick = true

fun <T : View> T.touchWithClickTrigger(delay: Long = 500L, block: (T, MotionEvent) -> Unit) {
    setTriggerDelay(delay)
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                startX = event.x
                startY = event.y
                // A non-clickable view consumes DOWN so later events still arrive; a clickable one
                // leaves it to onTouchEvent.
                if (!isClickable) return@setOnTouchListener true
            }

            MotionEvent.ACTION_MOVE -> {
                // Moving more than 5 px on either axis from the DOWN point cancels the click.
                if (Math.abs(event.x - startX) > 5 || Math.abs(event.y - startY) > 5) {
                    isClick = false
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isClick && clickEnable()) {
                    block(this, event);
                    return@setOnTouchListener true
                }
            }
        }
        return@setOnTouchListener false
    }
}

// A press held for more than 3 seconds counts as a long click
fun <T : View> T.touchWithClickLongTrigger(delay: Long = 500L, click: (T, MotionEvent) -> Unit, longClick: () -> Unit) {
    // Local to this listener, unlike the shared start point and flag.
    var downTime = 0L
    setTriggerDelay(delay)
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                startX = event.x
                startY = event.y
                downTime = System.currentTimeMillis()
                return@setOnTouchListener true
            }

            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - startX) > 5 || Math.abs(event.y - startY) > 5) {
                    isClick = false
                }
            }

            MotionEvent.ACTION_UP -> {
                // Decided only on release and not cancelled by movement or the throttle; a 3500 ms
                // press calls longClick.
                if (System.currentTimeMillis() - downTime > 3 * 1000) {
                    longClick()
                } else {
                    if (isClick && clickEnable()) {
                        click(this, event);
                    } else {
                        return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener true
            }
        }
        return@setOnTouchListener false
    }
}

fun Group.clickAllWithTrigger(delay: Long = 500L, block: (View) -> Unit) {
    // Ids with no matching view under rootView are skipped.
    referencedIds?.forEach {
        rootView.findViewById<View>(it)?.clickWithTrigger {
            block(this)
        }
    }
}

fun Group.applyStyle(style: (View) -> Unit) {
    referencedIds?.let {
        for (referencedId in it) {
            rootView.findViewById<View>(referencedId)?.let {
                style(it)
            }
        }
    }
}

fun TextView.underline() {
    // Assigning replaces all other paint flags with underline, then anti-aliasing is added.
    paint.flags = Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
}

fun TextView.underlineSpan() {
    val tvHintText = SpannableString(text)
    // Covers the current text only; text set later loses the underline.
    tvHintText.setSpan(UnderlineSpan(), 0, tvHintText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = tvHintText
}

fun EditText.searchAction(search:(text:String)->Unit) {
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the search action is handled; other actions return false so default handling
            // continues.
            KeyboardUtil.hideKeyboard(v.context, v)
            search(v.text.toString())
            return@setOnEditorActionListener true
        }
        return@setOnEditorActionListener false
    }
}

fun Button.delegateTouch() : Button{
    val parentView = this.parent as View
    // Posting waits until the button is laid out so getHitRect has real bounds.
    this.post {
        val bounds = Rect()
        this.getHitRect(bounds)
        val density = resources.displayMetrics.density
        // At density 2 this widens the area by 8 px left, 40 px top and 100 px right and bottom.
        bounds.left -= (4 * density).toInt()
        bounds.top -= (20 * density).toInt()
        bounds.right += (50 * density).toInt()
        bounds.bottom += (50 * density).toInt()
        val touchDelegate = TouchDelegate(bounds, this)
        // The parent holds one delegate, so this replaces any earlier one.
        parentView.touchDelegate = touchDelegate
    }
    return this
}

/**
 * Compares against screen coordinates, so x and y must be raw screen positions; edges count as
 * inside.
 */
fun View.touchEventInView(x: Float, y: Float): Boolean {
    val location = IntArray(2)
    var x0 = 0
    var y0 = 0
    var w = 0
    var h = 0

    getLocationOnScreen(location)
    x0 = location[0]
    y0 = location[1]
    w = measuredWidth
    h = measuredHeight

    return x >= x0 && x <= x0 + w && y >= y0 && y <= y0 + h
}

fun TextView.onRightDrawableListener(rightClick:()->Unit){
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Index 2 is the right compound drawable; a DOWN within its width from the view's
            // right edge counts as a hit.
            val drawable = compoundDrawables[2]
            drawable?.let {
                if (event.x >= width - it.bounds.width()) {
                    rightClick()
                    return@setOnTouchListener true
                }
            }
        }
        return@setOnTouchListener false
    }
}
