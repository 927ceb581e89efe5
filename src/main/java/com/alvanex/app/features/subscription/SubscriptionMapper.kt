/*
 * Builds the subtitle shown on the subscription update screen from a customer subscription's
 * dates, reusing the date formatting inherited from CheckoutMapper.
 */
package com.alvanex.app.features.subscription

import com.alvanex.app.R
import com.alvanex.app.features.checkout.CheckoutMapper
import com.alvanex.base.model.CustomerSubscription
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject

class SubscriptionMapper @Inject constructor() : CheckoutMapper() {

    fun mapUpdateSubtitle(customerSubscription: CustomerSubscription): String {
        // A scheduled cancellation date takes precedence over the current period end. Only when
        // neither date formats to a value is an empty subtitle returned.
        val validUntil = formatTime(customerSubscription.cancelAt, "MM/dd/yyyy")
        if (validUntil != null) {
            return ResourcesUtil.getString(R.string.subscription_valid_until, validUntil)
        }

        val periodValidUntil = formatTime(customerSubscription.currentPeriodEndAt, "MM/dd/yyyy")
        if (periodValidUntil != null) {
            return ResourcesUtil.getString(R.string.subscription_current_period, periodValidUntil)
        }
        return ""
    }

}
