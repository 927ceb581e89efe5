/*
 * Wraps a single non-null Coupon returned from coupon validation.
 */
package com.alvanex.app.model

data class ValidateCouponRes(
    val coupon: Coupon
)
