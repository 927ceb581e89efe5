/*
 * Shows a list of cuisines, each with an image and a localized name, and opens the restaurant
 * sub-listing for a cuisine when its card is tapped. bind stores the Cuisine in the root view's
 * tag. The click listener is attached once per holder and reads that tag at click time, so it
 * follows the latest binding.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantCuisineItemBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.model.localize
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Cuisine
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil

class RestaurantCuisineAdapter(
    private val cuisines: List<Cuisine>
) : RecyclerView.Adapter<RestaurantCuisineAdapter.CuisineViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CuisineViewHolder {
        return CuisineViewHolder(
            RestaurantCuisineItemBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    override fun onBindViewHolder(holder: CuisineViewHolder, position: Int) {
        holder.bind(cuisines[position], position, itemCount)
    }

    override fun getItemCount() = cuisines.size

    class CuisineViewHolder(val binding: RestaurantCuisineItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A tag that is not a Cuisine, for example before the first bind, makes the click do
         * nothing.
         */
        init {
            binding.root.clickWithTrigger {
                val data = it.tag

                if (data is Cuisine) {
                    val request = RestaurantRequest(cuisine = data)
                    FeaturePageRouter.navigateRestaurantSubmore(request)
                }
            }
        }

        fun bind(data: Cuisine, position: Int, size: Int) {
            binding.root.tag = data

            ImageLoader.load(binding.ivCuisine, data.image?.localize())
            binding.tvCuisineLabel.text = data.name?.localize()

            val layout = binding.roundCuisineHighlight.layoutParams as ConstraintLayout.LayoutParams

            // Both margins are reset on every bind because holders are recycled; without this, a
            // holder first bound at position 0 would keep its edge margin at other positions.
            layout.leftMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_cuisine_margin)

            layout.rightMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_cuisine_margin)



            // Position 0 is tested first, so in a one-item list (size 1) that item gets the left
            // edge margin while its right margin stays the cuisine margin.
            when (position) {
                0 -> layout.leftMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.margin_left)
                size - 1 -> layout.rightMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.margin_right)
            }

            binding.roundCuisineHighlight.layoutParams = layout
        }
    }
}
