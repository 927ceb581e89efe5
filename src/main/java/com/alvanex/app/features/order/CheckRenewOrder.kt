/*
 * Starts an order renewal in one of two ways. With no cached group order, it renews directly
 * through the activity's orderViewModel. Otherwise it shows an exit prompt naming the group's
 * restaurant, whose positive button runs CheckRenewOrderGroupAction for that group.
 */
package com.alvanex.app.features.order

import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil

internal suspend fun renewOrderFlow(activity: OrderActivity) {
    // Suspends while the group-order cache is read, and the result alone picks the branch below.
    val groupInfo = GroupOrderCache.getOrderSuspend()
    if (groupInfo == null) {
        activity.orderViewModel.renewOrder(activity)
    } else {
        // an active group order must be left before the order can be renewed
        (groupInfo?.restaurant?.name?.localize() ?: "").let { restaurantName ->
            DialogFacade.showPrompt(
                activity,
                title = ResourcesUtil.getString(R.string.group_please_exit_title),
                message = ResourcesUtil.getString(R.string.group_please_exit_subtitle, restaurantName),
                positiveId = R.string.group_please_exit_button,
                positive =
                CheckRenewOrderGroupAction(
                    activity,
                    groupInfo
                )
            )
        }
    }
}
