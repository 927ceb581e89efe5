/*
 * Shows a horizontal row of dishes for one restaurant group. bind overlaps the row with the
 * previous item through a negative top margin. It then wraps each dish with its group and group
 * index, so the nested RestaurantDishAdapter can tag each card for analytics.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemDishBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.style.ResourcesUtil

class RestaurantDishHolder(
    private val binding: RestaurantItemDishBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uiModel: RestaurantUiModel.RestaurantDish) {
        with(binding.root) {
            (layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_item_top_margin_negative)
                binding.root.layoutParams = this
            }
        }
        binding.rvRestaurantDish.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        val dishUiModels = mutableListOf<RestaurantDishUiModel>().apply {
            // A null dishes list gives an empty adapter; the row is still shown.
            uiModel.dishes?.forEach { dish ->
                add(RestaurantDishUiModel.DishItem(dish, uiModel.group, uiModel.groupIndex))
            }
        }
        binding.rvRestaurantDish.adapter = RestaurantDishAdapter(dishUiModels)
    }

    companion object {
        fun create(parent: ViewGroup): RestaurantDishHolder {
            val binding = RestaurantItemDishBinding.inflate(LayoutInflater.from(parent.context))
            // The height is pinned to the dip_265 dimension, so the nested list does not decide
            // the row's height.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                ResourcesUtil.getDimenPixelOffset(R.dimen.dip_265)
            )
            // Registered once per created holder, not on each bind.
            AnalyticsFacade.horizontalScrollRestaurant(binding.rvRestaurantDish, "r_scroll_horizontal")
            return RestaurantDishHolder(binding)
        }
    }
}
