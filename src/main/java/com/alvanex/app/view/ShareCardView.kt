/*
 * Sets its text asynchronously from referRewardAmount at construction, and again whenever
 * initTitle is called. A click sets cardShowing to true, and the share sheet's close callback sets
 * it back to false.
 */
package com.alvanex.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alvanex.base.extension.clickWithTrigger

/**
 * The refer-a-friend card of the order and profile screens. It shows the refer banner title, and a
 * tap opens the share sheet; the card counts as showing until that sheet is detached.
 */
class ShareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var cardShowing = false

    init {
        initTitle()
        // If the sheet never calls its close callback, cardShowing stays true.
        clickWithTrigger {
            cardShowing = true
            ShareAlvanexUtil.checkAndShowActionSheet(context) { cardShowing = false }
        }
    }

    fun isCardShowing(): Boolean = cardShowing

    /**
     * Public so an owner can refresh the title; each call sets the text again once the callback
     * delivers the customer and price.
     */
    fun initTitle() {
        ShareAlvanexUtil.referRewardAmount { customer, price ->
            text = ShareAlvanexUtil.getBannerTitle(customer, price)
        }
    }
}
