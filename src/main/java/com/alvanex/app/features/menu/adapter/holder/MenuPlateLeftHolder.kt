/*
 * Binds a food row drawn on a plate image, for MenuPlateLeftItem entries that carry a food and an
 * optional restaurant. bind fills the text, prices and images through bindView, fades in the
 * selected count, and attaches a quantity listener. That listener's position depends on whether
 * the item belongs to a gallery. The description line scrolls as a marquee while it is selected,
 * and stopMarquee lets the caller halt it. Colours, visibility, text and enabled state are
 * rewritten on each bind, so a recycled row shows the current food.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuPlateLeftItemBinding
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

class MenuPlateLeftHolder(
    private val binding: MenuPlateLeftItemBinding,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit
) : SectionItemHolder(binding.root) {

    val mapper = MenuMapper()

    companion object {

        fun create(
            parent: ViewGroup,
            addFood: (Food, Int, Int?) -> Unit,
            minusFood: (Food, Int, Int?) -> Unit
        ): MenuPlateLeftHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MenuPlateLeftHolder(
                MenuPlateLeftItemBinding.inflate(inflater),
                addFood,
                minusFood
            ).apply {
                itemView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    fun bind(uiModel: MenuUiModel.MenuPlateLeftItem, position: Int) {
        // Without a food the whole row is left untouched.
        val food = uiModel.food ?: return
        val item = uiModel.restaurant

        bindView(food, item)

        bindQtyView(food)
        // For gallery items, the listener gets the gallery position, and the adapter position goes
        // into galleryFoodIndex. Otherwise it gets the adapter position and galleryFoodIndex is
        // not set. For example, galleryPosition 3 at adapter position 7 gives position 3 and
        // galleryFoodIndex 7.
        OnQuantityListener(
            binding.root,
            food,
            uiModel.galleryPosition ?: position,
            addFood,
            minusFood,
            item
        ).apply {
            uiModel.galleryPosition?.let {
                galleryFoodIndex = position
            }
        }
    }

    fun bindQtyView(food: Food) {
        val qty = food.selectedCount ?: 0
        // This row uses the fade variant of the quantity display, while the normal row uses the
        // transition variant.
        QuantityDecorator.bindQtyFade(binding.root, qty)
    }

    /**
     * Clearing the selection stops the description marquee that bindView started.
     */
    fun stopMarquee() {
        binding.tvFoodRecommend.isSelected = false
    }

    private fun bindView(food: Food, item: Restaurant?) {
        binding.tvFoodName.text = food.name.localize()
        binding.tvFoodRecommend.visibility = if (food.description != null) View.VISIBLE else View.GONE
        binding.tvFoodRecommend.text = food.description?.localize()
        // For a null description, this sets selection to false, which also stops a marquee left
        // running by a recycled row.
        binding.tvFoodRecommend.isSelected = food.description != null // selection starts the marquee

        binding.tvFoodPrice.text = mapper.formatPrice(food.price, "")
        binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.subText))
        binding.tvFoodOriginalPrice.visibility = if (food.originalPrice != null) View.VISIBLE else View.GONE
        // The text is cleared before the null check, so a row with no original price shows no
        // stale text.
        binding.tvFoodOriginalPrice.text = null
        food.originalPrice?.let {
            binding.tvFoodOriginalPrice.paint.flags =
                Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvFoodOriginalPrice.text = mapper.formatPrice(it, "")
            binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.green))
        }

        // With no restaurant, the plate background keeps whatever image and visibility it had from
        // its last bind.
        if (item != null) {
            setMenuBackground(binding.ivRestaurantMenuBg, item, food.image)
        }
        // Falls back to a fixed default image URL when the food has no image.
        ImageLoader.load(
            binding.ivRestaurantMenu,
            food.image?.url ?: "https://images.example/food/default-image.png"
        )

        // The food image is disabled together with the root, so both reflect the unavailable
        // state. A null available still counts as available.
        if (food.available == false) {
            binding.root.isEnabled = false
            binding.ivRestaurantMenu.isEnabled = false
            binding.root.alpha = 0.2f
        } else {
            binding.root.isEnabled = true
            binding.ivRestaurantMenu.isEnabled = true
            binding.root.alpha = 1f
        }
    }

    private fun setMenuBackground(view: ImageView, item: Restaurant, foodImage: FoodImage?) {
        // VIP restaurants get the membership plate, and all others get the plain plate.
        val backgroundRes = if (item.vip == true) {
            R.drawable.bg_plate_membership
        } else {
            R.drawable.bg_plate
        }
        // INVISIBLE rather than GONE keeps the plate's space in the layout. In that branch the
        // drawable is not changed.
        if (foodImage?.noPlate == true) {
            view.visibility = View.INVISIBLE
        } else {
            view.setImageResource(backgroundRes)
            view.visibility = View.VISIBLE
        }
    }
}
