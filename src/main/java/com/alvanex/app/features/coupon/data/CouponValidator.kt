/*
 * Checks a coupon's optional conditions against an order subtotal and customer; run passes only
 * when both the minimum and the first-time checks pass.
 */
package com.alvanex.app.features.coupon.data

import com.alvanex.app.model.Coupon
import com.alvanex.base.model.Customer

class CouponValidator(var coupon: Coupon, var orderSubtotal: Int, var customer: Customer?) {

    fun run(): Boolean {
        return minimum() && firstTime()
    }

    fun minimum(): Boolean {
        val minimum = coupon.condition?.minimum ?: return true
        return minimum <= orderSubtotal
    }

    fun firstTime(): Boolean {
        val useFirstTime = coupon.condition?.firstTime == true
        if (!useFirstTime) return true
        // Example: with the condition's orderCount unset the limit is 1, and a null customer
        // counts as 0 orders, so 0 < 1 passes.
        val customerIsFirstTime = (customer?.orderCount ?: 0) < (coupon.condition?.orderCount ?: 1)
        return customerIsFirstTime
    }
}
