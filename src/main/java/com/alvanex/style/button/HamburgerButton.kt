/*
 * A button that, when enabled, draws two short diagonal lines near its right edge and animates
 * them between an X and a single flat line. onDraw shifts the canvas, draws each line into its own
 * bitmap rotated by rotateAngle, composites both in a layer, and then lets the button draw its
 * text. startRotate takes the target shape and the current one, animating between 0 and 45 degrees
 * when they differ and setting the angle directly otherwise.
 */
package com.alvanex.style.button

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatButton

import kotlin.properties.Delegates

class HamburgerButton : AppCompatButton {

    /**
     * Cross is the angle 0, where the two diagonals form an X; Minus is 45 degrees, where both are
     * rotated flat onto one line.
     */
    enum class RotateType{
        Cross,
        Minus
    }
    ////////////////////////////////////////////////
    /// default constructor
    ////////////////////////////////////////////////

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    ///////////////////////////////////////////////////////////////////////////
    // initialize
    ///////////////////////////////////////////////////////////////////////////

    private lateinit var paint: Paint
    private var rotateAngle: Float = 0.0f

    private val ROTATION_ANGLE = 45.0f
    private var lineLength: Float by Delegates.notNull()

    private var isEnable: Boolean = true

    private fun initPaint(attrs: AttributeSet?) {
        // Lines are 8 dp long and 1 dp thick, in the text color read here; later text color
        // changes do not reach them.
        lineLength = 8 * resources.displayMetrics.density
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = currentTextColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1.0f * resources.displayMetrics.density
    }

    private fun init(attrs: AttributeSet?) {
        initPaint(attrs)
    }

    ///////////////////////////////////////////////////////////////////////////
    // draw
    ///////////////////////////////////////////////////////////////////////////

    override fun onDraw(canvas: Canvas?) {
        // When disabled, nothing extra is drawn and the canvas is not shifted, so the view draws
        // as a plain button.
        if(isEnable){
            drawText(canvas)
            drawLine(canvas)
        }
        super.onDraw(canvas)
    }

    fun startRotate(type : RotateType, tag: RotateType?){
        when(type){
            RotateType.Cross-> {
                when(tag){
                    RotateType.Minus -> startRotate(false)
                    else -> {
                        // A target of Cross from any state but Minus, including null, sets the
                        // angle at once.
                        rotateAngle = 0f
                        invalidate()
                    }
                }
            }
            RotateType.Minus-> {
                when(tag){
                    RotateType.Cross -> startRotate(true)
                    else -> {
                        rotateAngle = ROTATION_ANGLE
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Positive animates from 0 to 45 (X to flat), otherwise from 45 to 0, over 400 ms with
     * deceleration, redrawing on each frame.
     */
    private fun startRotate(isPositive: Boolean) {
        val start = if (isPositive) 0f else ROTATION_ANGLE
        val end = if (isPositive) ROTATION_ANGLE else 0f
        ValueAnimator.ofFloat(start, end).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                rotateAngle = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    private fun drawLine(canvas: Canvas?) {
        val left = measuredWidth - lineLength
        val right = (measuredWidth).toFloat()
        val bottom = (measuredHeight).toFloat()

        // The layer covers only the rightmost lineLength strip, and restoreToCount composites both
        // bitmaps into the canvas. The canvas is non-null there, so saveCount is too.
        val saveCount = canvas?.saveLayer(left, 0f, right, measuredHeight.toFloat(), this.paint)

        val maskPaint = Paint()
        maskPaint.isAntiAlias = true
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        val topLayer = makeTopLayer(lineLength.toInt(), measuredHeight)
        if (topLayer != null && canvas != null) {
            val src = Rect(0, 0, topLayer.width, topLayer.height)
            val dst = Rect(left.toInt(), 0, right.toInt(), bottom.toInt())
            canvas.drawBitmap(topLayer, src, dst, paint)
        }

        val bottomLayer = makeBottomLayer(lineLength.toInt(), measuredHeight)
        if (bottomLayer != null && canvas != null) {
            val src = Rect(0, 0, bottomLayer.width, bottomLayer.height)
            val dst = Rect(left.toInt(), 0, right.toInt(), bottom.toInt())
            canvas.drawBitmap(bottomLayer, src, dst, paint)
        }

        if (canvas != null) {
            canvas.restoreToCount(saveCount!!)
        }

    }

    private fun makeBottomLayer(w: Int, h: Int): Bitmap? {
        if (w == 0 || h == 0) return null

        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // This line rises from lower left to upper right. With density 2 and height 100 px it runs
        // from (0, 58) to (16, 42), a 45-degree slope that rotating by +45 degrees turns flat.
        val top = height / 2.0f + (4 * resources.displayMetrics.density)
        val bottom = height / 2.0f - (4 * resources.displayMetrics.density)
        canvas.rotate(rotateAngle, w / 2.0f, h / 2.0f)

        canvas.drawLine(0f, top, lineLength, bottom, this.paint)
        return bitmap
    }

    private fun makeTopLayer(w: Int, h: Int): Bitmap? {
        if (w == 0 || h == 0) return null
        // Bitmap를 생성합니다
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bottom = height / 2.0f + (4 * resources.displayMetrics.density)
        val top = height / 2.0f - (4 * resources.displayMetrics.density)
        // This line falls from upper left to lower right and is rotated the opposite way, so both
        // lines lie flat at 45 degrees.
        canvas.rotate(-rotateAngle, w / 2.0f, h / 2.0f)
        canvas.drawLine(0f, top, lineLength, bottom, this.paint)
        return bitmap
    }

    private fun drawText(canvas: Canvas?) {

        // With width 200 px and text size 40 px, the canvas moves 60 px left. The translation is
        // not restored, so drawLine and super.onDraw draw shifted as well.
        val space = measuredWidth / 2 - this.textSize
        canvas?.translate(-space, 0f)

    }

    fun setEnable(enable: Boolean){
        // Takes effect on the next draw, since no invalidate is requested.
        isEnable = enable
    }

}
