/*
 * Binds one food entry to a plate-style menu row. bind fills the name, description, prices, plate
 * background and photo through bindView, sets the quantity fade through bindQtyView, and then
 * builds an OnQuantityListener over the row with the add and minus callbacks. bindQtyView is
 * public, so a caller can refresh the count without rebinding the rest of the row. create inflates
 * the binding and gives its root full-width, wrap-height RecyclerView layout params before
 * wrapping it in the holder.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuPlateRightItemBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.adapter.listener.OnQuantityListener
import com.alvanex.app.features.menu.adapter.listener.QuantityDecorator
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Food
import com.alvanex.base.model.FoodImage
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuPlateRightHolder(
    private val binding: MenuPlateRightItemBinding,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit
) : SectionItemHolder(binding.root) {

    val mapper = MenuMapper()

    fun bind(uiModel: MenuUiModel.MenuPlateRightItem, position: Int) {
        // A null food returns without touching any view, so a recycled row keeps whatever an
        // earlier bind set.
        uiModel.food?.let { food ->
            bindView(food, uiModel.restaurant)
            bindQtyView(food)

            // galleryPosition, when present, replaces the adapter position as the index given to
            // the listener. For example, galleryPosition 3 at adapter position 7 passes 3, and 7
            // goes into galleryFoodIndex instead.
            val clickPosition = (uiModel.galleryPosition ?: position)

            // bind quantity view
            OnQuantityListener(
                binding.root, food, clickPosition,
                addFood, minusFood, uiModel.restaurant
            ).apply {
                if (uiModel.galleryPosition != null) {
                    this.galleryFoodIndex = position
                }
            }
        }
    }

    fun bindQtyView(food: Food) {
        // bind quantity view
        val selectedCount = food.selectedCount ?: 0
        QuantityDecorator.bindQtyFade(binding.root, selectedCount)
    }

    private fun bindView(food: Food, restaurant: Restaurant?) {
        binding.tvFoodName.text = food.name.localize()
        binding.tvFoodRecommend.visibility = if (food.description != null) View.VISIBLE else View.GONE
        binding.tvFoodRecommend.text = food.description?.localize()
        // Visibility, text and selected state all follow whether a description exists, so a
        // recycled row never keeps stale description text.
        binding.tvFoodRecommend.isSelected = food.description != null

        binding.tvFoodPrice.text = mapper.formatPrice(food.price, "")
        // The price colour is reset to subText before the original-price check, so a recycled row
        // that showed a discount does not stay green.
        binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.subText))

        binding.tvFoodOriginalPrice.visibility = if (food.originalPrice != null) View.VISIBLE else View.GONE
        // The text is cleared first so a row without an original price keeps no earlier value.
        binding.tvFoodOriginalPrice.text = null
        food.originalPrice?.let {
            // This assignment replaces all paint flags rather than adding to them, leaving only
            // anti-aliasing and strike-through.
            binding.tvFoodOriginalPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvFoodOriginalPrice.text = mapper.formatPrice(it, "")
            binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.green))
        }

        // With no restaurant, the background view is not touched and keeps its previous image and
        // visibility.
        if (restaurant != null) {
            setMenuBackground(binding.ivRestaurantMenuBg, restaurant, food.image)
        }

        // A food with no image, or an image with no url, falls back to a fixed default address.
        val menuImg = food.image?.url ?: "https://images.example/food/default-plate.png"
        ImageLoader.load(binding.ivRestaurantMenu, menuImg)

        // Only an explicit false disables the row, so a null value counts as available. A disabled
        // row is dimmed to 0.2 alpha, and both the root and the photo are disabled.
        if (food.available != false) {
            binding.root.isEnabled = true
            binding.ivRestaurantMenu.isEnabled = true
            binding.root.alpha = 1f
        } else {
            binding.root.isEnabled = false
            binding.ivRestaurantMenu.isEnabled = false
            binding.root.alpha = 0.2f
        }
    }

    private fun setMenuBackground(imageView: ImageView, item: Restaurant, foodImage: FoodImage?) {
        // Only vip == true picks the membership plate; null or false picks the regular plate.
        val plateRes = if (item.vip == true) R.drawable.bg_plate_membership else R.drawable.bg_plate

        if (foodImage?.noPlate == true) {
            // INVISIBLE keeps the view's space in the layout, and the earlier drawable is left
            // set.
            imageView.visibility = View.INVISIBLE
        } else {
            imageView.setImageResource(plateRes)
            imageView.visibility = View.VISIBLE
        }
    }

    companion object {

        fun create(
            parent: ViewGroup,
            addFood: (Food, Int, Int?) -> Unit,
            minusFood: (Food, Int, Int?) -> Unit
        ) =
            MenuPlateRightHolder(
                MenuPlateRightItemBinding.inflate(LayoutInflater.from(parent.context))
                    .apply {
                        // Inflating without a parent leaves the root without layout params, so
                        // they are set here to fill the list width.
                        root.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    },
                addFood, minusFood
            )
    }
}
