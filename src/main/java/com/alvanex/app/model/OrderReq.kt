package com.alvanex.app.model

/**
 * Only quote is var, so it can be set after construction. items is null when the cart has none.
 */
data class OrderReq(
        val tip: OrderReqTip,
        val stripe: OrderReqStripe,
        var quote: Quote? = null,
        val items: List<OrderReqItem>?,
        val phone: String?,
        val coupon: String?,
        val comments: String?,
        val language: String?,
        val group: OrderReqGroup?,
        val window: QuoteWindows?
    )
