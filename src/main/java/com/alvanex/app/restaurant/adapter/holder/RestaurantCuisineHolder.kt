/*
 * Shows a cuisine row within the restaurant list as a horizontal carousel that snaps to the start
 * and gets its items from RestaurantCuisineAdapter. create inflates the row and gives it
 * full-width, wrap-content RecyclerView layout params. bind depends on those params being present,
 * because it casts them to set a negative top margin that pulls the row up toward the item above.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemCuisineBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.style.ResourcesUtil

class RestaurantCuisineHolder(
    private val binding: RestaurantItemCuisineBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uiModel: RestaurantUiModel.RestaurantCuisine) {
        with(binding.root) {
            (layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_item_top_margin_negative)
                binding.root.layoutParams = this
            }
        }
        GravitySnapHelper(Gravity.START).attachToRecyclerView(binding.rvRestaurantCuisine)
        binding.rvRestaurantCuisine.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvRestaurantCuisine.adapter = RestaurantCuisineAdapter(uiModel.cuisines)
    }

    companion object {
        fun create(parent: ViewGroup): RestaurantCuisineHolder {
            val binding = RestaurantItemCuisineBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return RestaurantCuisineHolder(binding)
        }
    }
}
