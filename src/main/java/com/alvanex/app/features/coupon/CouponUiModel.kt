/*
 * Sealed set of coupon-list row kinds: an add row, a login prompt, an empty row, or one coupon.
 */
package com.alvanex.app.features.coupon

import com.alvanex.app.model.Coupon

sealed class CouponUiModel {
    data class AddItem(val label: String?): CouponUiModel()
    data class LoginItem(val Label: String? = null): CouponUiModel()
    data class EmptyItem(val label: String?): CouponUiModel()
    data class CouponItem(val data: Coupon): CouponUiModel()
}
