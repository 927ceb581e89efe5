package com.alvanex.app.model

import com.alvanex.base.model.Discount
import com.alvanex.base.model.LatLon
import com.alvanex.map.model.FormatUserAddress

/**
 * All fields default to null, so callers set only the parts of the quote that apply.
 */
data class QuoteRequest(
    val location: LatLon? = null,
    val address: FormatUserAddress? = null,
    val items: List<OrderReqItem>? = null,
    val pool: String? = null,
    val couponCode: String? = null,
    val isUnionPay: Boolean? = null,
    val tipOption: Discount? = null,
    val payment: String? = null,
    val expressDelivery: DeliveryEstimate? = null
)
