/*
 * Rounds a constraint layout. Children are always clipped to a rounded rectangle in dispatchDraw,
 * while the view's own drawing, background included, is clipped in draw only when clipBackground
 * is set. Both clips and the checked outline come from roundPath, which rebuilds one shared Path
 * from the current size and the four corner radii. The radius and flag setters only store their
 * value and invalidate; the shape is worked out again on every draw.
 */
package com.alvanex.style.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout whose children are clipped to a rectangle with rounded corners. Each corner
 * has its own radius in px; setting radius sets all four. The background is clipped too only after
 * setClipBackground(true), and setChecked(true) draws a thin outline along the rounded edge.
 */
class RoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The default is 8 dp cut down to whole pixels, e.g. 15 px at density 1.9 (15.2). The other
     * three corners take this value when the view is built.
     */
    var topLeftRadius: Int = (DEFAULT_RADIUS_DP * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            invalidate()
        }
    var topRightRadius: Int = topLeftRadius
        set(value) {
            field = value
            invalidate()
        }
    var bottomLeftRadius: Int = topLeftRadius
        set(value) {
            field = value
            invalidate()
        }
    var bottomRightRadius: Int = topLeftRadius
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Reads the top left corner; writing sets all four corners.
     */
    var radius: Int
        get() = topLeftRadius
        set(value) {
            // Each assignment goes through that corner's own setter, which invalidates.
            topLeftRadius = value
            topRightRadius = value
            bottomLeftRadius = value
            bottomRightRadius = value
        }

    private var clipBackground = false
    private var checked = false

    private val path = Path()
    private val rect = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = STROKE_COLOR
        strokeWidth = resources.displayMetrics.density
    }

    fun setClipBackground(clip: Boolean) {
        clipBackground = clip
        invalidate()
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Without clipBackground the background and the view's own drawing are left unclipped, but
        // the children are still clipped in dispatchDraw, which the View's draw calls.
        if (!clipBackground) {
            super.draw(canvas)
            return
        }
        val count = canvas.save()
        canvas.clipPath(roundPath())
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The clip is restored before the outline is drawn, so the outline is not cut by it.
        val count = canvas.save()
        canvas.clipPath(roundPath())
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
        if (checked) {
            // The stroke is centred on the path, so it is inset by half its width to stay inside.
            val inset = strokePaint.strokeWidth / 2
            // At density 2 the stroke is 2 px wide and inset by 1 px, so it covers the band from 0
            // to 2 px inside the rounded edge.
            canvas.drawPath(roundPath(inset), strokePaint)
        }
    }

    /**
     * Reuses the rect and path fields, so the Path returned is overwritten by the next call; each
     * caller clips or draws with it straight away.
     */
    private fun roundPath(inset: Float = 0f): Path {
        rect.set(inset, inset, width - inset, height - inset)
        val tl = topLeftRadius.toFloat()
        val tr = topRightRadius.toFloat()
        val br = bottomRightRadius.toFloat()
        val bl = bottomLeftRadius.toFloat()
        path.reset()
        // The array holds x and y radius pairs clockwise from the top left: top left, top right,
        // bottom right, bottom left.
        path.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        return path
    }

    companion object {
        private const val DEFAULT_RADIUS_DP = 8
        private val STROKE_COLOR = Color.parseColor("#1F000000")
    }
}
