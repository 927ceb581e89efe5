/*
 * Concatenates styled text pieces into one SpannableStringBuilder. Each Span passed to plus is
 * copied with its start set to the text length so far, and its text is appended. build then
 * creates the spannable from the whole text and applies every recorded style over that piece's own
 * range.
 */
package com.alvanex.style

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

class SimpleSpanBuilder {

    class Span(
        private val startIndex: Int,
        internal var text: String,
        private vararg val styles: CharacterStyle
    ) {
        constructor(text: String, vararg styles: CharacterStyle) : this(0, text, *styles)

        /**
         * Returns a copy rather than changing this Span, so one Span can be added several times at
         * different offsets.
         */
        internal fun setIndex(index: Int): Span {
            return Span(index, text, *styles)
        }

        internal fun apply(spanStringBuilder: SpannableStringBuilder?) {
            if (spanStringBuilder == null) {
                return
            }
            // Appending "ab" then "cd" gives the second span the range 2 to 4. INCLUSIVE_EXCLUSIVE
            // lets text later inserted at the start take the style, but not text inserted at the
            // end.
            styles.forEach {
                spanStringBuilder.setSpan(
                    it,
                    startIndex,
                    startIndex + text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    constructor()

    constructor(text: String, vararg styles: CharacterStyle) {
        plus(Span(text, *styles))
    }

    private val spanSections: MutableList<Span> = mutableListOf()
    private val stringBuilder = StringBuilder()

    // append the span, starting it at the current text length
    operator fun plus(span: Span): SimpleSpanBuilder {
        spanSections.add(span.setIndex(stringBuilder.length))
        stringBuilder.append(span.text)
        return this
    }

    fun build(): SpannableStringBuilder {
        val spanStringBuilder = SpannableStringBuilder(stringBuilder.toString())
        spanSections.forEach {
            it.apply(spanStringBuilder)
        }
        return spanStringBuilder
    }

    override fun toString(): String {
        return stringBuilder.toString()
    }
}
