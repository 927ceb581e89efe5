/*
 * String helpers that insert line breaks, either after every count words or once near the middle
 * when the measured text is too wide, plus lookups of string resource ids through ResourcesUtil.
 */
package com.alvanex.base.extension

import android.text.TextPaint
import com.alvanex.style.ResourcesUtil

/**
 * Breaks before the word at position count, then wraps the rest again the
 * same way.
 */
fun String.formatWrap(count: Int): String {
    val words = split(" ")
    if (words.size > count) {
        // For "a b c d" with count 2, index is 1 + 1 + 2 = 4, so the result is "a b \n" followed
        // by the wrapped rest "c d"; the space before each break is kept.
        val index = words.take(count).sumOf { it.length } + count
        return StringBuilder(this.substring(0, index)).insert(index, "\n").append(this.trim().substring(index).formatWrap(count)).toString()
    }
    return this
}

/**
 * Only single-line text is split, and only once; width is measured with a default TextPaint, so
 * its size may not match the displayed font.
 */
fun String.formatEvenly(lineWidth: Int): String {
    if (!this.contains("\n")) {
        val textPaint = TextPaint()
        if (textPaint.measureText(this) > lineWidth) {
            val getHalfIndex = Math.floor((this.length / 2).toDouble()).toInt()
            // For "hello big world", half is 7 and the last space before it is at 5, giving
            // "hello\n big world"; with no space after index 0, it breaks mid-word at half.
            val space = this.substring(0, getHalfIndex).lastIndexOf(" ")
            return if (space > 0) {
                StringBuilder(this).insert(space, "\n").toString()
            } else {
                StringBuilder(this).insert(getHalfIndex, "\n").toString()
            }
        }
    }
    return this
}

fun Int.localized()  = ResourcesUtil.getString(this)

/**
 * Both functions would otherwise compile to the same JVM signature, so this one gets a distinct
 * name.
 */
@JvmName("localizedOf")
fun localized(resId: Int) = resId.localized()
