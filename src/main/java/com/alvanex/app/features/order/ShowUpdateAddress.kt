/*
 * Reads the cached address off the main thread and compares it with the order's delivery address.
 * When they differ, it asks whether to replace the saved address: keeping runs
 * UpdateAddressKeepAction, and replacing runs UpdateAddressReplaceAction.
 */
package com.alvanex.app.features.order

import com.alvanex.app.R
import com.alvanex.app.model.Order
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAddressFlow(
    activity: OrderActivity,
    order: Order
) {
    val localAddress = withContext(Dispatchers.IO) { loadLocalAddress() }
    // A missing address on either side makes its fields null, so one null side triggers the prompt
    // while two null sides compare equal and show nothing.
    val remoteAddress = order.delivery?.address?.innerItemValue
    // prompt only when the order's delivery address differs from the saved one
    if (localAddress?.location?.coordinates != remoteAddress?.location?.coordinates || localAddress?.formatted != remoteAddress?.formatted) {
        val addressFormat = remoteAddress?.formatted ?: ""
        DialogFacade.showPrompt(
            activity,
            message = ResourcesUtil.getString(R.string.address_update, addressFormat),
            negative =
            UpdateAddressKeepAction(
                activity,
                order
            ),
            positive =
            UpdateAddressReplaceAction(
                activity,
                order,
                remoteAddress
            )
        )
    }
}
