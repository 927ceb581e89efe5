/*
 * Binds one market food row in a sectioned menu list. It loads the image, name, optional
 * description and price. When an original price is present, it shows that price struck through and
 * turns the current price green. Unavailable items are disabled and dimmed. It then applies the
 * selected quantity and builds an OnQuantityListener over the row with the food, its position and
 * both callbacks. create inflates the row with full-width layout params, so the factory is the
 * expected way to build a holder.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.graphics.Paint
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemMarketBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.adapter.listener.OnQuantityListener
import com.alvanex.app.features.menu.adapter.listener.QuantityDecorator
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Food
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuMarketHolder(
    private val binding: MenuItemMarketBinding,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit
) : SectionItemHolder(binding.root) {
    val mapper = MenuMapper()
    val cacheDivider = ArrayMap<Int, Boolean>()

    fun bind(uiModel: MenuUiModel.MenuMarketItem, position: Int) {
        // A null food binds nothing, so a recycled holder keeps whatever views the previous item
        // left.
        val inner = uiModel.food ?: return
        bindView(inner)
        bindQtyView(inner)
        binding.tvDividerMarket.text = uiModel.isLastItem.toString()
        // The last item in a list hides its divider.
        binding.tvDividerMarket.isVisible = !uiModel.isLastItem
        OnQuantityListener(binding.root, inner, position, addFood, minusFood)
    }

    private fun bindView(inner: Food) {
        ImageLoader.load(binding.ivFoodImg, inner.image?.url, R.drawable.market_placeholder)
        binding.tvFoodName.text = localize(inner.name)
        binding.tvFoodInfo.isVisible = inner.description != null
        binding.tvFoodInfo.text = inner.description?.let { localize(it) }
        binding.tvFoodPrice.text =
            mapper.formatPrice(inner.price, "")
        // The price colour is reset to subText on every bind, because a recycled holder may still
        // carry green from a discounted item.
        binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.subText))
        binding.tvFoodOriginalPrice.isVisible = inner.originalPrice != null
        // The old original-price text is cleared before it is conditionally set again.
        binding.tvFoodOriginalPrice.text = null
        inner.originalPrice?.let {
            binding.tvFoodOriginalPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvFoodOriginalPrice.text = mapper.formatPrice(it, "")
            binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.green))
        }
        // Only an explicit false disables the row; a null availability is treated as available.
        if (inner.available == false) {
            binding.root.isEnabled = false
            binding.root.alpha = 0.2f
        } else {
            binding.root.isEnabled = true
            binding.root.alpha = 1f
        }
    }

    fun bindQtyView(food: Food) {
        // A null selected count binds as zero.
        val qty = food.selectedCount ?: 0
        QuantityDecorator.bindQtyTransition(binding.root, qty)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            addFood: (Food, Int, Int?) -> Unit,
            minusFood: (Food, Int, Int?) -> Unit
        ): MenuMarketHolder {
            val binding = MenuItemMarketBinding.inflate(
                LayoutInflater.from(parent.context)
            ).apply {
                // The binding is inflated without a parent, so it has no layout params; full width
                // and wrap-content height are set here.
                root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
                tvDividerMarket.isVisible=true
            }
            return MenuMarketHolder(binding, addFood, minusFood)
        }
    }
}
