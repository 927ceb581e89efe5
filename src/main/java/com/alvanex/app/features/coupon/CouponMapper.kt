/*
 * Turns a coupon's expiry time into the localized expires_at text with an "MM/dd" date, or an
 * empty string when formatTime returns null.
 */
package com.alvanex.app.features.coupon

import com.alvanex.app.R
import com.alvanex.app.model.Coupon
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.style.ResourcesUtil

class CouponMapper : BaseMapper() {

    fun mapDetailExpires(coupon: Coupon): String {
        val expiresAt = formatTime(coupon.expiresAt, "MM/dd")
        return if (expiresAt == null) "" else {
            val text = ResourcesUtil.getString(R.string.expires_at, expiresAt)
            if ("".isEmpty()) text else "\n${text}"
        }
    }
}
