/*
 * Measures and draws the text as one column of code points and sets the TextView's own layout
 * aside. onMeasure lets the TextView measure, then replaces the size with the widest character's
 * width by one font line per character, plus padding. onDraw draws each character centred on its
 * own line and never calls the TextView's own drawing.
 */
package com.alvanex.style.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * A TextView whose characters stand one under another, top to bottom, each centred in the column.
 * Text size, colour and padding come from the TextView.
 */
class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val chars = characters()
        // Empty text gives a size of padding alone, raised to the suggested minimum.
        val columnWidth = chars.maxOfOrNull { paint.measureText(it) } ?: 0f
        val width = ceil(columnWidth).toInt() + paddingLeft + paddingRight
        // Each character takes a full line from ascent to descent, e.g. 3 characters with ascent
        // -30 and descent 8 take 114 px plus padding.
        val height = ceil(lineHeightOfChar() * chars.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val textPaint = paint
        // The TextView's drawing is skipped, so the colour and drawable state are put on the paint
        // here.
        textPaint.color = currentTextColor
        textPaint.drawableState = drawableState
        val columnWidth = width - paddingLeft - paddingRight
        // ascent is negative, so the first baseline lies one ascent below the top padding.
        var baseline = paddingTop - textPaint.fontMetrics.ascent
        for (char in characters()) {
            val x = paddingLeft + (columnWidth - textPaint.measureText(char)) / 2
            canvas.drawText(char, x, baseline, textPaint)
            baseline += lineHeightOfChar()
        }
    }

    private fun lineHeightOfChar(): Float {
        val fontMetrics = paint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }

    /**
     * The text split into characters, keeping surrogate pairs together.
     */
    private fun characters(): List<String> {
        val value = text?.toString() ?: return emptyList()
        val chars = mutableListOf<String>()
        var i = 0
        while (i < value.length) {
            // charCount is 2 for a surrogate pair, so such characters stay whole; a combining mark
            // is a code point of its own and gets its own line.
            val next = i + Character.charCount(value.codePointAt(i))
            chars.add(value.substring(i, next))
            i = next
        }
        return chars
    }
}
