/*
 * Negative action of the address prompt that records the order id through
 * CommonPref.saveOrderUpdateAddress and leaves the cached address unchanged.
 */
package com.alvanex.app.features.order

import com.alvanex.app.model.Order
import com.alvanex.base.data.pref.CommonPref

internal class UpdateAddressKeepAction(
    private val activity: OrderActivity,
    private val order: Order
) : () -> Unit {
    override fun invoke() {
        activity.let { activity ->
            CommonPref.saveOrderUpdateAddress(activity, order.id)
        }
    }
}
