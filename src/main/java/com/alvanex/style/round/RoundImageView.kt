/*
 * Clips everything the image view draws, background and picture alike, to a rounded rectangle the
 * size of the view. Each draw rebuilds the one reusable path from the current size and radius. It
 * then clips a saved canvas to that path, lets the image view draw, and restores the canvas so the
 * clip goes no further.
 */
package com.alvanex.style.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture and background are clipped to a rectangle with rounded corners of
 * radius px (8dp unless set).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var radius: Float = DEFAULT_RADIUS_DP * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        // The same radius is used for x and y, so every corner is a circular arc; at density 2 the
        // default radius is 16 px.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        val count = canvas.save()
        canvas.clipPath(path)
        // Drawing happens between save and restore, so the clip reaches only this view's own
        // drawing and not what the parent draws after it.
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    companion object {
        private const val DEFAULT_RADIUS_DP = 8
    }
}
