/*
 * Draws a drop shadow behind a constraint layout's children from a bitmap built only in
 * buildShadow, on each size change or when a subclass asks. The shape is the view's rect inset by
 * its padding: a rounded rectangle, or an oval for subclasses that set ovalShadow. The shape is
 * painted with a shadow layer and then erased, so the bitmap keeps only the halo around it.
 * dispatchDraw draws that bitmap under the children on every frame.
 */
package com.alvanex.style.shadow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that casts a soft drop shadow around its content, a rounded rectangle inset
 * by the padding. Without padding of its own it takes the shadow's size as padding, so the
 * children sit inside the shadow. Only the shadow is drawn; the inside stays for the children.
 */
open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val shadowRadius = SHADOW_RADIUS_DP * density
    private val cornerRadius = CORNER_RADIUS_DP * density

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // The shadow falls downward by a third of its blur radius, e.g. 2 dp of offset for the 6
        // dp blur; the white fill itself is erased afterwards.
        setShadowLayer(shadowRadius, 0f, shadowRadius / 3, SHADOW_COLOR)
    }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR makes every pixel under the shape fully transparent, which removes the shape's
        // fill from the bitmap.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var shadowBitmap: Bitmap? = null

    /**
     * false draws no shadow; the shadow is rebuilt by the next buildShadow.
     */
    protected var shadowShown = true

    /**
     * An oval shadow instead of the rounded rectangle.
     */
    protected open val ovalShadow = false

    init {
        // Only the all-zero case is replaced, so padding given in the layout keeps its own inset;
        // the 6 dp shadow radius at density 3 gives 18 px on each side.
        if (paddingLeft == 0 && paddingTop == 0 && paddingRight == 0 && paddingBottom == 0) {
            val padding = shadowRadius.toInt()
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildShadow()
    }

    /**
     * Draws the shadow once into a bitmap: the shape with its shadow layer, then the shape cleared
     * again, which leaves only the shadow around it.
     */
    protected fun buildShadow() {
        // The old bitmap is released first, so a hidden shadow or a zero size leaves no bitmap to
        // draw.
        shadowBitmap?.recycle()
        shadowBitmap = null
        if (!shadowShown || width <= 0 || height <= 0) {
            // Invalidating here makes a hidden shadow disappear at once rather than on some later
            // redraw.
            invalidate()
            return
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        // The order matters: the shape and its shadow are filled first and then cleared; the other
        // way round the clear would find nothing to erase and the white fill would stay.
        drawShape(canvas, rect, shadowPaint)
        drawShape(canvas, rect, clearPaint)
        shadowBitmap = bitmap
        invalidate()
    }

    private fun drawShape(canvas: Canvas, rect: RectF, paint: Paint) {
        if (ovalShadow) {
            canvas.drawOval(rect, paint)
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn before super so the children paint over the shadow; the bitmap covers the whole
        // view from its origin.
        shadowBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        super.dispatchDraw(canvas)
    }

    companion object {
        private const val SHADOW_RADIUS_DP = 6
        private const val CORNER_RADIUS_DP = 8
        private val SHADOW_COLOR = Color.parseColor("#33000000")
    }
}
