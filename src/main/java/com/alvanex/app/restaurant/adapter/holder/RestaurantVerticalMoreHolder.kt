/*
 * Binds the "more" entry at the end of a vertical restaurant group. Tapping it opens the group's
 * sub-more page with a RestaurantRequest built from the group's fields, then tags the tapped view
 * with a FirebaseRestaurantEvent and logs r_show_more.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantVerticalMoreBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.monitor.firebase.FirebaseRestaurantEvent

class RestaurantVerticalMoreHolder(
    val binding: RestaurantVerticalMoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The binding is inflated without a parent, so full-width, wrap-height RecyclerView layout
         * params with no margins are set here.
         */
        fun create(parent: ViewGroup): RestaurantVerticalMoreHolder {
            return RestaurantVerticalMoreHolder(
                RestaurantVerticalMoreBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            ).apply {
                itemView.layoutParams =
                    RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        }
    }

    fun bind(uiModel: RestaurantUiModel.RestaurantVerticalMore) {
        // The click handler captures this uiModel, so bind has to run each time the holder is
        // reused to point the click at the current group.
        binding.root.clickWithTrigger {
            // The second argument is the last index of the group's restaurant list: 6 restaurants
            // give 5, and a null list gives -1.
            FeaturePageRouter.navigateRestaurantSubmore(
                RestaurantRequest(
                    groupId = uiModel.group.groupId,
                    cursor = uiModel.group.cursor,
                    restaurants = uiModel.group.restaurants,
                    groupName = uiModel.group.name,
                    groupImage = uiModel.group.image,
                    groupDesc = uiModel.group.description
                ),
                (uiModel.group.restaurants?.size ?: 0) - 1
            )
            // The event is set on the clicked view before logEvent is called with that same view.
            it.setTag(
                R.id.tag_firebase_event, FirebaseRestaurantEvent(
                    uiModel.group.type,
                    uiModel.group.groupId,
                    uiModel.groupIndex
                )
            )
            AnalyticsFacade.logEvent(it, "r_show_more")
        }
    }
}
