/*
 * Tip with two Int fields; here cash is an Int, unlike Boolean in OrderTips.
 */
package com.alvanex.app.model

data class OrderReqTip(
    val cash: Int,
    val amount: Int
    )
