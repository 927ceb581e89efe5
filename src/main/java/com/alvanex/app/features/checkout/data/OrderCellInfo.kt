package com.alvanex.app.features.checkout.data

import android.graphics.drawable.Drawable

/**
 * var fields can change after creation; lambdas and Drawables make equals compare by reference.
 *
 * The checkout and order screens also describe a row in their own terms, folded into the fields
 * above when the row is built: amount is the right text, action the tap on the row (click),
 * isTotal shows the row large, rightTextColor and amountTextColor color the row's text (color),
 * tail and hint are the note shown from the icon after the left text (leftTips), subTitle the
 * line under the left text (leftDetail) and removeAction the tap on the cross that removes a
 * coupon (rightIconClick). A value given under the screen's name wins over the field's own.
 */
data class OrderCellInfo(
    var leftText: String,
    var rightText: String = "",
    var color: Int? = null,
    var large: Boolean? = null,
    var rightIcon: Drawable? = null,
    var click: (() -> Unit)? = null,
    var rightIconClick: (() -> Unit)? = null,
    var leftIcon: Drawable? = null,
    var leftTips: String? = null,
    var alpha: Float = 1f,
    var leftDetail: String? = null,
    var expiredAt: String? = null,
    var coupon: String? = null,
    private val amount: String? = null,
    private val action: (() -> Unit)? = null,
    private val isTotal: Boolean? = null,
    private val rightTextColor: Int? = null,
    private val amountTextColor: Int? = null,
    private val tail: String? = null,
    private val hint: String? = null,
    private val subTitle: String? = null,
    private val removeAction: (() -> Unit)? = null
) {
    init {
        amount?.let { rightText = it }
        action?.let { click = it }
        isTotal?.let { large = it }
        (rightTextColor ?: amountTextColor)?.let { color = it }
        (tail ?: hint)?.let { leftTips = it }
        subTitle?.let { leftDetail = it }
        removeAction?.let { rightIconClick = it }
    }
}
