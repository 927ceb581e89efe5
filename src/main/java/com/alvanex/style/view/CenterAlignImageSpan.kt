/*
 * Changes only how an ImageSpan is drawn, centring the drawable on the band between the font's
 * ascent and descent. The size the span reports for line layout still comes from ImageSpan with
 * the alignment it was given.
 */
package com.alvanex.style.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the text of its line, between the font's ascent and descent,
 * whatever the vertical alignment given for its line height.
 */
class CenterAlignImageSpan @JvmOverloads constructor(
    drawable: Drawable,
    verticalAlignment: Int = ALIGN_BOTTOM
) : ImageSpan(drawable, verticalAlignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fontMetrics = paint.fontMetricsInt
        // Middle of the text, measured from the baseline y, less half the image.
        val transY = y + (fontMetrics.ascent + fontMetrics.descent) / 2 - drawable.bounds.height() / 2
        // With baseline 100, ascent -40, descent 10 and a 30 px image, transY is 100 - 15 - 15 =
        // 70, so the image spans 70 to 100 around the text's middle at 85; save and restore keep
        // the translation from reaching the text drawn after the span.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
