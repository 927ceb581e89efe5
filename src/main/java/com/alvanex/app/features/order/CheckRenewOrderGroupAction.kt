/*
 * Positive action of the group-exit prompt that routes to the menu through FeaturePageRouter,
 * building a Restaurant from the cached group's restaurant id and passing the group id, either of
 * which may be null.
 */
package com.alvanex.app.features.order

import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.Restaurant

internal class CheckRenewOrderGroupAction(
    private val activity: OrderActivity,
    private val groupInfo: OrderGroup?
) : () -> Unit {
    override fun invoke() {
        val groupId = groupInfo?.groupId
        val restaurantId = groupInfo?.restaurant?.id
        FeaturePageRouter.navigateMenuAfterSubscription(
            activity,
            Restaurant(restaurantId),
            groupId
        )
    }
}
