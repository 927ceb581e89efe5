/*
 * Binds one food row in a sectioned RecyclerView menu. create inflates the row, and bind fills in
 * the name, description, prices and availability, then shows the selected count. Last, it attaches
 * a quantity listener built from the add and minus callbacks. Most view properties are written on
 * both branches of their condition, so a recycled row does not keep values from the food it showed
 * before.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemNormalBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.adapter.listener.OnQuantityListener
import com.alvanex.app.features.menu.adapter.listener.QuantityDecorator
import com.alvanex.base.model.Food
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

open class MenuNormalHolder(
    private val binding: MenuItemNormalBinding,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit
) : SectionItemHolder(binding.root) {

    /**
     * Each holder has its own formatter, and formatPrice is called with an empty second argument
     * for both the current and the original price.
     */
    val mapper = MenuMapper()

    companion object {

        fun create(
            parent: ViewGroup,
            addFood: (Food, Int, Int?) -> Unit,
            minusFood: (Food, Int, Int?) -> Unit
        ): MenuNormalHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MenuNormalHolder(
                MenuItemNormalBinding.inflate(inflater),
                addFood,
                minusFood
            ).apply {
                // The binding is inflated without a parent, so layout params are set here to make
                // the row fill the list width and wrap its content height.
                itemView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    fun bind(food: Food?, position: Int) {
        // A null food returns early and leaves the row as its previous bind left it.
        if (food == null) return

        bindView(food, position)
        bindQtyView(food)
        // A new listener object is built on every non-null bind, using the adapter position that
        // was passed in.
        OnQuantityListener(binding.root, food, position, addFood, minusFood)
    }

    fun bindQtyView(food: Food) {
        // A null selected count is shown as zero.
        val qty = food.selectedCount ?: 0
        QuantityDecorator.bindQtyTransition(binding.root, qty)
    }

    private fun bindView(food: Food, position: Int) {
        binding.tvFoodName.text = food.name.localize()
        binding.tvFoodInfo.visibility = if (food.description != null) View.VISIBLE else View.GONE
        binding.tvFoodInfo.text = food.description?.localize()

        binding.tvFoodPrice.text = mapper.formatPrice(food.price, "")
        // The colour is reset to the plain price colour first, so a recycled row that showed a
        // discount does not keep green text. The block below turns it green only when an original
        // price exists.
        binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.subText))
        binding.tvFoodOriginalPrice.visibility = if (food.originalPrice != null) View.VISIBLE else View.GONE
        // The text is cleared before the null check, so a row with no original price never shows
        // stale text from an earlier food.
        binding.tvFoodOriginalPrice.text = null
        food.originalPrice?.let {
            binding.tvFoodOriginalPrice.paint.flags =
                Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvFoodOriginalPrice.text = mapper.formatPrice(it, "")
            binding.tvFoodPrice.setTextColor(ResourcesUtil.getColor(R.color.green))
        }

        // Only an explicit false disables the row, so a null value counts as available. A disabled
        // row is dimmed to 20% opacity and stops taking input.
        if (food.available == false) {
            binding.root.isEnabled = false
            binding.root.alpha = 0.2f
        } else {
            binding.root.isEnabled = true
            binding.root.alpha = 1f
        }
    }
}
