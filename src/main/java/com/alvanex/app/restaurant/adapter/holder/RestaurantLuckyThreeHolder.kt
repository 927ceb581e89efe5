/*
 * Binds one lucky-menu recommendation with three food slots into a RecyclerView row. create
 * inflates the layout with MATCH_PARENT params and side margins. bind fills name, coloured
 * description and slots using getDesc and setFoodImage from the base holder.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.LuckyMenuItemThreeBinding
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.localize
import com.alvanex.style.DisplayUtil

/**
 * desc: RestaurantLuckyThreeHolder
 */
class RestaurantLuckyThreeHolder(val binding: LuckyMenuItemThreeBinding) : RestaurantLuckyBaseHolder(binding.root) {
    companion object {
        /**
         * Margins are 4% of screen width on each side, e.g. a 720 px screen gives 28 px (28.8
         * truncated by toInt).
         */
        fun create(parent: ViewGroup): RestaurantLuckyThreeHolder {
            var itemLayoutBinding = LuckyMenuItemThreeBinding.inflate(LayoutInflater.from(parent.context))
            var layoutParams = RecyclerView.LayoutParams(-1, -1)
            var marginOffset = (DisplayUtil.getScreenWidth() * 0.04).toInt()
            layoutParams.rightMargin = marginOffset
            layoutParams.leftMargin = marginOffset
            itemLayoutBinding.root.layoutParams = layoutParams
            return RestaurantLuckyThreeHolder(itemLayoutBinding)
        }
    }

    fun bind(data: LuckRecommendBean?) {
        // With null data nothing is written, so the row keeps content from an earlier bind.
        data?.let {
            binding.tvRestaurantName.text = data.restaurant.name?.localize()
            // The pair from getDesc supplies the text first and its colour second.
            getDesc(data.restaurant).let { desc ->
                binding.tvRestaurantDesc.text = desc.first
                binding.tvRestaurantDesc.setTextColor(desc.second)
            }
            // The bean is stored as the add-cart view's tag, replaced on every bind.
            binding.tvAddCart.tag = data

            // Slot order matches across the image, background and name lists, so index n in each
            // refers to the same food.
            setFoodImage(
                data,
                listOf(
                    binding.ivFoodOne,
                    binding.ivFoodTwo,
                    binding.ivFoodThree
                ),
                listOf(
                    binding.ivFoodOneBg,
                    binding.ivFoodTwoBg,
                    binding.ivFoodThreeBg
                ),
                listOf(
                    binding.tvFoodOneName,
                    binding.tvFoodTwoName,
                    binding.tvFoodThreeName
                )
            )
        }
    }
}
