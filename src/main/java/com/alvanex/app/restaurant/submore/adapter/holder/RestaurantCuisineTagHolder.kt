/*
 * Binds one cuisine tag row in a RecyclerView. create inflates the row layout and gives it full
 * width, and bind fills the image and the localized label from the model's cuisine.
 */
package com.alvanex.app.restaurant.submore.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.RestaurantCuisineTagBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.localize

class RestaurantCuisineTagHolder(private val binding: RestaurantCuisineTagBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RestaurantCuisineTagHolder {
            // The layout is inflated without a parent, so no RecyclerView layout params come from
            // it. The next line sets match-parent width and wrap-content height instead.
            val binding = RestaurantCuisineTagBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return RestaurantCuisineTagHolder(binding)
        }
    }

    fun bind(uiModel: RestaurantUiModel.RestaurantCuisineTag) {
        val cuisine = uiModel.cuisine

        ImageLoader.load(binding.ivCuisine, cuisine.image?.light)
        binding.tvCuisineLabel.text = cuisine.name?.localize()
    }
}
