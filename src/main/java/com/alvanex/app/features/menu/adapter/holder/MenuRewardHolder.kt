/*
 * Binds a reward food row. bind shows the name, description and the food's point value converted
 * through MenuMapper.calcCoinCount, applies the quantity transition through bindQtyView, then
 * builds an OnQuantityListener over the row. Unlike the plate row, it passes the adapter position
 * straight through, with no gallery index and no restaurant. create inflates the binding with
 * full-width, wrap-height RecyclerView layout params.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.MenuItemRewardBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.adapter.listener.OnQuantityListener
import com.alvanex.app.features.menu.adapter.listener.QuantityDecorator
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.model.Food
import com.alvanex.base.model.localize
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuRewardHolder(
    private val binding: MenuItemRewardBinding,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit
) : SectionItemHolder(binding.root) {

    val mapper = MenuMapper()

    fun bind(uiModel: MenuUiModel.MenuRewardItem, position: Int) {
        // A null food skips every step, so a recycled row keeps its previous content.
        uiModel.food?.let { food ->
            bindView(food)
            bindQtyView(food)

            // The listener is built and not kept; it gets only the adapter position and the two
            // callbacks.
            OnQuantityListener(binding.root, food, position, addFood, minusFood)
        }
    }

    fun bindQtyView(food: Food) {
        // A null count is treated as zero before the transition is applied.
        val selectedCount = food.selectedCount ?: 0
        QuantityDecorator.bindQtyTransition(binding.root, selectedCount)
    }

    private fun bindView(food: Food) {
        binding.tvFoodName.text = food.name?.localize()
        binding.tvFoodInfo.visibility = if (food.description == null) View.GONE else View.VISIBLE
        binding.tvFoodInfo.text = food.description?.localize()
        // The label shows point converted through calcCoinCount, not the raw point value.
        binding.tvRewardPoint.text = mapper.calcCoinCount(food.point).toString()

        // Only an explicit false disables the row; null counts as available. Only the root is
        // disabled and dimmed to 0.2 alpha.
        if (food.available != false) {
            binding.root.isEnabled = true
            binding.root.alpha = 1f
        } else {
            binding.root.isEnabled = false
            binding.root.alpha = 0.2f
        }
    }

    companion object {

        fun create(
            parent: ViewGroup,
            addFood: (Food, Int, Int?) -> Unit,
            minusFood: (Food, Int, Int?) -> Unit
        ) =
            MenuRewardHolder(
                MenuItemRewardBinding.inflate(LayoutInflater.from(parent.context))
                    .apply {
                        root.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    },
                addFood, minusFood
            )
    }
}
