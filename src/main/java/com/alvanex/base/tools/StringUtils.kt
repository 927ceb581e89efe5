/*
 * Replaces the first "[coin]" marker in a string with the coin drawable, sized to the reward icon
 * dimensions, by placing an ImageSpan over the marker's characters.
 */
package com.alvanex.base.tools

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.alvanex.base.R
import com.alvanex.style.ResourcesUtil

object StringUtils {

    fun convertCoinPlainToImage(content: String): SpannableStringBuilder {
        val indexOf = content.indexOf("[coin]")
        val drawable = ResourcesUtil.getDrawable(R.drawable.ic_coin)
        drawable.setBounds(
            0, 0,
            ResourcesUtil.getDimenPixelSize(R.dimen.reward_icon_width),
            ResourcesUtil.getDimenPixelSize(R.dimen.reward_icon_height)
        )
        val span = ImageSpan(drawable)
        return SpannableStringBuilder(content).apply {
            // Without a marker, indexOf is -1 and setSpan throws; the exception is printed and the
            // plain text is returned.
            try {
                setSpan(
                    span, indexOf, indexOf + "[coin]".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
