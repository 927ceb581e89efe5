/*
 * Binds one lucky-menu recommendation with two food slots into a RecyclerView row. create builds
 * the view with full-size params and margins, and bind sets name, description and colour, then
 * hands the slot views to setFoodImage from the base holder.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.LuckyMenuItemTwoBinding
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.localize
import com.alvanex.style.DisplayUtil

/**
 * desc: RestaurantLuckyTwoHolder
 */
class RestaurantLuckyTwoHolder(val binding: LuckyMenuItemTwoBinding) : RestaurantLuckyBaseHolder(binding.root) {
    companion object {
        /**
         * -1 is MATCH_PARENT; each horizontal margin is 4% of screen width, e.g. 1440 px gives 57
         * px.
         */
        fun create(parent: ViewGroup): RestaurantLuckyTwoHolder {
            var itemLayoutBinding = LuckyMenuItemTwoBinding.inflate(LayoutInflater.from(parent.context))
            var layoutParams = RecyclerView.LayoutParams(-1, -1)
            var marginOffset = (DisplayUtil.getScreenWidth() * 0.04).toInt()
            layoutParams.rightMargin = marginOffset
            layoutParams.leftMargin = marginOffset
            itemLayoutBinding.root.layoutParams = layoutParams
            return RestaurantLuckyTwoHolder(itemLayoutBinding)
        }
    }

    fun bind(data: LuckRecommendBean?) {
        // A null bean leaves all views unchanged.
        data?.let {
            binding.tvRestaurantName.text = data.restaurant.name?.localize()
            getDesc(data.restaurant).let { desc ->
                binding.tvRestaurantDesc.text = desc.first
                binding.tvRestaurantDesc.setTextColor(desc.second)
            }
            // The add-cart view's tag holds the latest bound bean.
            binding.tvAddCart.tag = data

            // Both slots appear in the same order in all three lists, so each index pairs an image
            // with its background and name.
            setFoodImage(
                data,
                listOf(
                    binding.ivFoodOne,
                    binding.ivFoodTwo
                ),
                listOf(
                    binding.ivFoodOneBg,
                    binding.ivFoodTwoBg
                ),
                listOf(
                    binding.tvFoodOneName,
                    binding.tvFoodTwoName
                )
            )
        }
    }
}
