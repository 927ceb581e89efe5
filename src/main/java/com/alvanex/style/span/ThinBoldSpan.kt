/*
 * Fakes a light bold weight by drawing a stroke along each glyph outline on top of its fill. The
 * companion helpers wrap a whole string in a SpannableString carrying one ThinBoldSpan, and when
 * the text is drawn, updateDrawState switches the paint to fill-and-stroke with a width converted
 * from dp to pixels.
 */
package com.alvanex.style.span

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.util.TypedValue
import com.alvanex.style.ResourceApplication

class ThinBoldSpan(private val context: Context,
                  /**
                   * 加粗后文字的width与原width的差值
                   */
                  private val thinSize: Float): CharacterStyle() {

    companion object {

        fun getDefaultSpanString(s: String?): SpannableString {
            return getSpanString(ResourceApplication.context, s, 0.5f)
        }

        fun getDefaultSpanString(context: Context?, s: String?): SpannableString {
            return getSpanString(context, s, 0.5f)
        }

        fun getSpanString(context: Context?, s: String?, size: Float): SpannableString {
            if (context == null || s == null) {
                // A null context or null text gives an empty span string instead of throwing.
                return SpannableString("")
            }

            return SpannableString(s).also {
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start takes the style, while text
                // appended at the end does not.
                it.setSpan(ThinBoldSpan(context, size), 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.style = Paint.Style.FILL_AND_STROKE
        tp.strokeWidth = dpToPx(context, thinSize).toFloat()
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        // The pixel value is truncated, so 0.5 dp at density 1.5 is 0.75 px and becomes 0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}
