/*
 * A text view drawn on top of a circle, with the circle filled white by default. The view is
 * measured square, so the circle sits at its centre. Each instance picks a random radius.
 */
package com.alvanex.app.features.luckymenu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.alvanex.base.model.Food

class LuckyFoodView(context: Context) : AppCompatTextView(context) {
    var food: Food? = null
    private val mBgPaint: Paint
    var pfd: PaintFlagsDrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    var mid: String = ""
    private var radius = 0.0

    init {
        // Draws this view in software rather than with hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        mBgPaint = Paint()
        mBgPaint.color = Color.WHITE
        mBgPaint.isAntiAlias = true
        // `Math.random()` lies in [0, 1), so the radius falls between 30 (inclusive) and 61
        // (exclusive).
        radius = (30 + Math.random() * 31)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.d("LuckyFoodView", "onMeasure")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Widens the shorter side to match the longer one. For example, 120×80 becomes 120×120.
        val maxLength = measuredWidth.coerceAtLeast(measuredHeight)
        setMeasuredDimension(maxLength, maxLength)
    }

    /**
     * Only recolours the circle paint. `super` is not called, so no background drawable is set.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        mBgPaint.color = color
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        // A zero radius hides the circle, so only the drawable shows.
        radius = 0.0
    }

    override fun draw(canvas: Canvas) {
        Log.d("LuckyFoodView", "draw")
        canvas.drawFilter = pfd
        // The circle is drawn before `super.draw`, so the background drawable and the text are
        // painted over it.
        canvas.drawCircle(
            (width / 2).toFloat(), (height / 2).toFloat(),
            radius.toFloat(), mBgPaint
        )
        super.draw(canvas)
    }
}
