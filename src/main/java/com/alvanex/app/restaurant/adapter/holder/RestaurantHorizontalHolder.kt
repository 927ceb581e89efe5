/*
 * Shows one restaurant group as a nested horizontal RecyclerView. create inflates the row, gives
 * it full-width, content-height layout params and hooks scroll analytics onto the inner list. bind
 * applies the restaurant_item_top_margin_negative top margin, attaches start-edge snapping and a
 * horizontal LinearLayoutManager, then builds the entry list for a new
 * RestaurantHorizontalAdapter.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemHorizontalBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.style.ResourcesUtil

class RestaurantHorizontalHolder(
    private val binding: RestaurantItemHorizontalBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RestaurantHorizontalHolder {
            val binding = RestaurantItemHorizontalBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Scroll tracking is registered once per created holder rather than on each bind,
            // under the r_scroll_horizontal event name.
            AnalyticsFacade.horizontalScrollRestaurant(binding.rvRestaurantHorizontal, "r_scroll_horizontal")
            return RestaurantHorizontalHolder(binding)
        }
    }

    fun bind(uiModel: RestaurantUiModel.RestaurantHorizontal) {
        binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
            topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_item_top_margin_negative)
        }

        binding.rvRestaurantHorizontal.apply {
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

            // Each restaurant becomes one RestaurantItem carrying the group and groupIndex, and a
            // null restaurants list yields no items.
            val restaurantModels = arrayListOf<RestaurantHorizontalUiModel>()
            uiModel.restaurants?.forEach { restaurant ->
                restaurantModels.add(RestaurantHorizontalUiModel.RestaurantItem(restaurant, uiModel.group, uiModel.groupIndex))
            }

            // The more entry is appended only when hasNextPage is exactly true, so null counts as
            // false. For example, three restaurants with a next page give four entries, and the
            // last one is the more card.
            uiModel.group.takeIf { it.hasNextPage == true }?.let {
                restaurantModels.add(RestaurantHorizontalUiModel.RestaurantMore(uiModel.group, uiModel.groupIndex))
            }

            adapter = RestaurantHorizontalAdapter(restaurantModels)
        }
    }
}
