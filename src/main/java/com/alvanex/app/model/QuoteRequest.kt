package com.alvanex.app.model

import com.alvanex.base.model.Discount
import com.alvanex.base.model.LatLon
import com.alvanex.map.model.FormatUserAddress
import com.google.gson.annotations.SerializedName

/**
 * The body of a quote request. All fields default to null, so callers set only the parts of the
 * quote that apply (a pickup quote has no location, address, pool or express delivery). The
 * fields keep their JSON names: location, pool, isUnionPay and expressDelivery are also readable
 * under those names.
 */
data class QuoteRequest(
    @SerializedName("location") val latLon: LatLon? = null,
    val address: FormatUserAddress? = null,
    val items: List<OrderReqItem>? = null,
    @SerializedName("pool") val poolId: String? = null,
    val couponCode: String? = null,
    @SerializedName("isUnionPay") val unionPay: Boolean? = null,
    val tipOption: Discount? = null,
    val payment: String? = null,
    @SerializedName("expressDelivery") val expected: DeliveryEstimate? = null
) {

    /**
     * The options the checkout screen chose, before the use case adds the cart, the address and
     * the restaurant's pool: the custom tip, the coupon code ("" when the coupon was removed),
     * whether UnionPay pays, the payment method ("wechat", "alipay" or the card brand) and the
     * express delivery picked. tips has no default, which keeps QuoteRequest() unambiguous.
     */
    constructor(
        tips: Discount?,
        couponCode: String? = null,
        unionPayEnabled: Boolean? = null,
        paymentMethod: String? = null,
        deliveryScheduled: DeliveryEstimate? = null
    ) : this(
        couponCode = couponCode,
        unionPay = unionPayEnabled,
        tipOption = tips,
        payment = paymentMethod,
        expected = deliveryScheduled
    )

    val location: LatLon? get() = latLon
    val pool: String? get() = poolId
    val isUnionPay: Boolean? get() = unionPay
    val expressDelivery: DeliveryEstimate? get() = expected
}
