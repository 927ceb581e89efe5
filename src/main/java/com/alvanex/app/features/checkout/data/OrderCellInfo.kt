package com.alvanex.app.features.checkout.data

import android.graphics.drawable.Drawable

/**
 * var fields can change after creation; lambdas and Drawables make equals compare by reference.
 */
data class OrderCellInfo(
    var leftText: String,
    var rightText: String,
    val color: Int? = null,
    val large: Boolean? = null,
    var rightIcon: Drawable? = null,
    var click: (() -> Unit)? = null,
    var rightIconClick: (() -> Unit)? = null,
    var leftIcon: Drawable? = null,
    var leftTips: String? = null,
    var alpha: Float = 1f,
    var leftDetail: String? = null,
    var expiredAt: String? = null,
    var coupon: String? = null
)
