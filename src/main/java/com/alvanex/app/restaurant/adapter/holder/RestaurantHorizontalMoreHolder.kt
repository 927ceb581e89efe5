/*
 * Binds the trailing more card of a horizontal restaurant row. A click builds a RestaurantRequest
 * from the card's group, opens navigateRestaurantSubmore with the last shown index, and logs an
 * r_show_more event tagged with the group type, id and groupIndex.
 */
package com.alvanex.app.restaurant.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantHorizontalMoreBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.RestaurantRemoteGroup
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent

class RestaurantHorizontalMoreHolder(
    val binding: RestaurantHorizontalMoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uiModel: RestaurantHorizontalUiModel) {
        // Only RestaurantMore entries get a click handler, and any other model leaves the view
        // untouched here.
        if (uiModel is RestaurantHorizontalUiModel.RestaurantMore) {
            binding.root.clickWithTrigger {
                uiModel.group.takeIf { it is RestaurantRemoteGroup }?.let { group ->

                    val request = RestaurantRequest(
                        groupId = group.groupId,
                        cursor = group.cursor,
                        restaurants = group.restaurants,
                        groupName = group.name,
                        groupImage = group.image,
                        groupDesc = group.description
                    )
                    // index of the last restaurant already shown, -1 when none
                    FeaturePageRouter.navigateRestaurantSubmore(request, (group.restaurants?.size ?: 0) - 1)

                    // The event is stored as a tag on the click callback's argument, and logEvent
                    // then receives that same object.
                    it.setTag(R.id.tag_firebase_event, FirebaseRestaurantEvent(group.type, group.groupId, uiModel.groupIndex))
                    AnalyticsFacade.logEvent(it, "r_show_more")
                }
            }
        }
    }
}
