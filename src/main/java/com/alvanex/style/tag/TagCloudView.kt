/*
 * Lays every adapter view at the centre of the view, then moves it by translation, scale and alpha
 * to where its point on a unit sphere appears from the front. Points match children by index;
 * rotate turns every point about an axis through TagMatrix and calls placeTags, which also works
 * out the back-to-front drawOrder that getChildDrawingOrder returns. A frame callback started on
 * attach keeps turning about the last axis, and a drag replaces that axis and turns by the
 * distance the finger moved. Touches that stay within the touch slop reach the children as taps.
 */
package com.alvanex.style.tag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Shows the adapter's tags spread over a sphere that keeps turning slowly. Tags in front are drawn
 * larger, more opaque and over the ones behind; a drag turns the sphere with the finger, and it
 * then goes on turning that way. A tap on a tag reports it to the OnTagClickListener.
 */
class TagCloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface OnTagClickListener {
        fun onItemClick(parent: ViewGroup, child: View, position: Int)
    }

    var adapter: TagsAdapter? = null
        set(value) {
            // Setting an adapter, even the same one again, rebuilds all children and points.
            field = value
            resetTags()
        }

    private var onTagClickListener: OnTagClickListener? = null

    /**
     * The sphere position of each child, by child index.
     */
    private val points = mutableListOf<TagPoint>()

    /**
     * Child indexes from back to front, the order they are drawn in.
     */
    private var drawOrder = IntArray(0)

    /**
     * The axis the sphere turns about.
     */
    private var axis = TagPoint.make(1f, 1f, 0f)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set in onInterceptTouchEvent once a move passes the slop; from then on the gesture goes to
     * onTouchEvent.
     */
    private var dragging = false

    /**
     * Re-posts itself on every animation frame until it is removed on detach, turning AUTO_SPEED
     * radians per frame about the current axis.
     */
    private val turn = object : Runnable {
        override fun run() {
            rotate(axis, AUTO_SPEED)
            postOnAnimation(this)
        }
    }

    init {
        // Lets getChildDrawingOrder draw the tags back to front instead of by index.
        isChildrenDrawingOrderEnabled = true
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    private fun resetTags() {
        removeAllViews()
        points.clear()
        // Without an adapter the cloud stays empty.
        val adapter = adapter ?: return
        val count = adapter.getCount()
        for (position in 0 until count) {
            // A skipped position still counts in count, so the spread leaves a gap there, and
            // child indexes stop matching adapter positions.
            val view = adapter.getView(context, position, this) ?: continue
            // Even spread over the sphere: equal steps in height, a golden-angle-like turn around.
            val phi = acos(-1.0 + (2.0 * position + 1) / count)
            val theta = sqrt(count * PI) * phi
            points.add(
                TagPoint.make(
                    (cos(theta) * sin(phi)).toFloat(),
                    (sin(theta) * sin(phi)).toFloat(),
                    cos(phi).toFloat()
                )
            )
            // position is captured for each view, so the listener gets the adapter position even
            // when earlier views were skipped.
            view.setOnClickListener { onTagClickListener?.onItemClick(this, it, position) }
            addView(view)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            resources.displayMetrics.widthPixels
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        // Height follows the width unless it is given exactly, and AT_MOST caps it at the smaller
        // of the two; e.g. width 1080 with AT_MOST 600 gives 600.
        var height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> minOf(width, MeasureSpec.getSize(heightMeasureSpec))
            else -> width
        }
        // An exact height of zero falls back to the width too.
        if (height <= 0) height = width
        // Children are measured at their natural size and never squeezed to fit the sphere.
        val childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        for (i in 0 until childCount) {
            getChildAt(i).measure(childSpec, childSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every child is centred on the view; the sphere position is applied later as translation,
        // so turning the sphere never calls for a new layout.
        val centerX = (r - l) / 2
        val centerY = (b - t) / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val left = centerX - child.measuredWidth / 2
            val top = centerY - child.measuredHeight / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
        placeTags()
    }

    /**
     * Moves every tag to its sphere point seen from the front, and sorts them back to front.
     */
    private fun placeTags() {
        // The sphere radius leaves room for the largest half side of any child, so a tag in front
        // at scale 1 stays inside; a 600 px square with a widest child of 200 px gives a radius of
        // 200.
        var maxHalf = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            maxHalf = maxOf(maxHalf, child.measuredWidth / 2, child.measuredHeight / 2)
        }
        val radius = (minOf(width, height) / 2 - maxHalf).coerceAtLeast(0)
        // Taking the smaller count keeps a child without a point, or a point without a child, from
        // being indexed.
        val count = minOf(childCount, points.size)
        for (i in 0 until count) {
            val child = getChildAt(i)
            val point = points[i]
            // z runs from -1 at the back to 1 in front; the scale from 1/3 to 1.
            val scale = (point.z + 2f) / 3f
            child.translationX = point.x * radius
            child.translationY = point.y * radius
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = scale
            // The progress maps z from the range -1 to 1 onto 0 to 100, e.g. z 0.5 gives 75.
            adapter?.onThemeColorChanged(child, ((point.z + 1f) / 2f * 100).toInt())
        }
        // Children without a point sort as z 0, in the middle; sortedBy keeps index order for
        // equal depths.
        drawOrder = (0 until childCount).sortedBy { points.getOrNull(it)?.z ?: 0f }.toIntArray()
        invalidate()
    }

    private fun rotate(direction: TagPoint, angle: Float) {
        for (i in points.indices) {
            // Each point is replaced with TagMatrix's result for it; the tags are then placed
            // again from the new points.
            points[i] = TagMatrix.pointRotation(points[i], direction, angle)
        }
        placeTags()
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // When the sizes differ, e.g. after resetTags adds views and before the next placeTags,
        // children are drawn in index order.
        return if (drawOrder.size == childCount) drawOrder[drawingPosition] else drawingPosition
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(ev.x - downX) > touchSlop || Math.abs(ev.y - downY) > touchSlop) {
                    dragging = true
                }
            }
        }
        // Returning true once a move passes the slop takes the gesture from the child that got the
        // down; until then a tap reaches the child.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // Claims the gesture when no child took the down.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Keeps scrolling parents from taking the drag away.
                parent?.requestDisallowInterceptTouchEvent(true)
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                val distance = sqrt(dx * dx + dy * dy)
                // The angle in radians is the finger's distance over the sphere's on-screen
                // radius, e.g. 54 px on a 1080 px square view turns 0.1 rad.
                if (distance > 0f && width > 0) {
                    // Turning about (-dy, dx, 0) carries the front of the sphere along the drag.
                    axis = TagPoint.make(-dy, dx, 0f)
                    rotate(axis, distance / (minOf(width, height) / 2f))
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The axis of the last drag stays set, so the steady turn goes on about it.
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a second attach from running two callbacks, which would double the
        // speed.
        removeCallbacks(turn)
        postOnAnimation(turn)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Radians per frame when left alone, about one turn in 35 seconds at 60 frames a second.
         */
        private const val AUTO_SPEED = 0.003f
    }
}
