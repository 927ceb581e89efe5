/*
 * Carries a checkout's total, fees, coupon and discounts; every field has a default, and the
 * nullable ones default to null.
 */
package com.alvanex.app.features.checkout.data

import com.alvanex.app.model.Coupon
import com.alvanex.app.model.Fees

data class CalculatedResult(
    val total: Int = 0,
    val fees: Fees = Fees(),
    val coupon: Coupon? = null,
    val discount: Int? = null,
    val promoDiscount: Int? = null
)
