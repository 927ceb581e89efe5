/*
 * Holds a restaurant string and an integer subtotal for coupon validation.
 */
package com.alvanex.app.model

data class ValidateCouponReq(
    val restaurant: String,
    val subtotal: Int
)
