/*
 * Binds one cart menu item: its text, plus either a loaded food image over a plate background or a
 * placeholder dish. create fixes the row size once. bind runs on every reuse, so it resets the
 * image and rewrites the background's visibility and margins each time, keeping no state from the
 * previous row.
 */
package com.alvanex.app.features.menu.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.CartMenuItemBinding
import com.alvanex.app.features.menu.cart.CartUiModel.CartMenuUiModel
import com.alvanex.base.image.ImageLoader
import com.alvanex.style.ResourcesUtil

class CartMenuHolder(private val binding: CartMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): CartMenuHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflated without a parent, so the root gets no layout params from XML; they are set
            // right after to wrap the width and fill the height.
            val binding = CartMenuItemBinding.inflate(inflater)
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            return CartMenuHolder(binding)
        }
    }

    fun bind(
        uiModel: CartMenuUiModel,
        position: Int
    ) {
        binding.tvMenuCart.text = uiModel.textBuilder
        val foodImage = uiModel.foodImage
        val layoutParams = binding.ivRestaurantMenuBg.layoutParams as ConstraintLayout.LayoutParams
        // Clears the old image first so a recycled holder doesn't show it while the new load runs,
        // or keep it when there is no url.
        binding.ivRestaurantMenu.setImageDrawable(null)
        if (foodImage?.url != null) {
            binding.ivRestaurantMenuBg.setImageResource(R.drawable.bg_plate)
            // A null noPlate counts as false, so the plate stays visible; INVISIBLE still keeps
            // the plate's space in the layout.
            if (foodImage.noPlate == true) {
                binding.ivRestaurantMenuBg.visibility = View.INVISIBLE
                layoutParams.topMargin = ResourcesUtil.getDimenPixelSize(R.dimen.dip_8)
            } else {
                binding.ivRestaurantMenuBg.visibility = View.VISIBLE
                layoutParams.topMargin = ResourcesUtil.getDimenPixelSize(R.dimen.dip_3)
            }
            ImageLoader.load(
                binding.ivRestaurantMenu,
                foodImage.url
            )
        } else {
            // No image is loaded here, so the cleared foreground stays empty over the placeholder.
            layoutParams.topMargin = 0
            binding.ivRestaurantMenuBg.visibility = View.VISIBLE
            binding.ivRestaurantMenuBg.setImageResource(R.drawable.dish_placeholder)
        }

        // Only the first row gets the wider start gap, e.g. position 0 gets dip_24 and position 3
        // gets dip_8.
        layoutParams.leftMargin = if (position == 0) {
            ResourcesUtil.getDimenPixelSize(R.dimen.dip_24)
        } else {
            ResourcesUtil.getDimenPixelSize(R.dimen.dip_8)
        }
        // Assigning the params back makes the view apply the changed margins.
        binding.ivRestaurantMenuBg.layoutParams = layoutParams
    }
}
