/*
 * Positive action of the address prompt that records the order id as the keep action does, then
 * hands the possibly null server address to the activity's saveUpdateAddress.
 */
package com.alvanex.app.features.order

import com.alvanex.app.model.Order
import com.alvanex.base.data.pref.CommonPref
import com.alvanex.base.model.AddressObj

internal class UpdateAddressReplaceAction(
    private val activity: OrderActivity,
    private val order: Order,
    private val remoteAddress: AddressObj?
) : () -> Unit {
    override fun invoke() {
        activity.let { activity ->
            CommonPref.saveOrderUpdateAddress(activity, order.id)
            activity.saveUpdateAddress(remoteAddress)
        }
    }
}
