/*
 * Wraps a support rule in a Normal or Other variant, so callers can branch on the kind while
 * reading the shared issue.
 */
package com.alvanex.app.features.support

import com.alvanex.app.model.SupportRule

sealed class OrderSupportItem(open val issue: SupportRule) {
    data class Normal(
        override val issue: SupportRule
    ) : OrderSupportItem(issue)

    data class Other(
        override val issue: SupportRule
    ) : OrderSupportItem(issue)
}
