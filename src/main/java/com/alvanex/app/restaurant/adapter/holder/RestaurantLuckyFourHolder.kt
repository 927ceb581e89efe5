/*
 * Binds one lucky-menu recommendation with four food slots into a RecyclerView row. The companion
 * create inflates the layout and gives it full-size params with side margins. bind then fills the
 * restaurant name, the coloured description and the four slots through the base class helpers
 * getDesc and setFoodImage.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.LuckyMenuItemFourBinding
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.localize
import com.alvanex.style.DisplayUtil

/**
 * desc: RestaurantLuckyFourHolder
 */
class RestaurantLuckyFourHolder(val binding: LuckyMenuItemFourBinding) : RestaurantLuckyBaseHolder(binding.root) {
    companion object {
        /**
         * The binding is inflated without a parent, so params are set by hand: -1 is MATCH_PARENT
         * on both axes, and each side margin is 4% of screen width, e.g. 1080 px gives 43 px.
         */
        fun create(parent: ViewGroup): RestaurantLuckyFourHolder {
            var itemLayoutBinding = LuckyMenuItemFourBinding.inflate(LayoutInflater.from(parent.context))
            var layoutParams = RecyclerView.LayoutParams(-1, -1)
            var marginOffset = (DisplayUtil.getScreenWidth() * 0.04).toInt()
            layoutParams.rightMargin = marginOffset
            layoutParams.leftMargin = marginOffset
            itemLayoutBinding.root.layoutParams = layoutParams
            return RestaurantLuckyFourHolder(itemLayoutBinding)
        }
    }

    fun bind(data: LuckRecommendBean?) {
        // Null data skips every assignment, so a reused row keeps whatever its previous bind
        // showed.
        data?.let {
            binding.tvRestaurantName.text = data.restaurant.name?.localize()
            // getDesc yields a pair whose first value is the text and whose second is the text
            // colour.
            getDesc(data.restaurant).let { desc ->
                binding.tvRestaurantDesc.text = desc.first
                binding.tvRestaurantDesc.setTextColor(desc.second)
            }
            // Each bind overwrites the tag, so the add-cart view carries the bean of the current
            // row.
            binding.tvAddCart.tag = data

            // The three lists are index-aligned: entry n in each is the image, background and name
            // view of the same slot, one to four.
            setFoodImage(
                data,
                listOf(
                    binding.ivFoodOne,
                    binding.ivFoodTwo,
                    binding.ivFoodThree,
                    binding.ivFoodFour
                ),
                listOf(
                    binding.ivFoodOneBg,
                    binding.ivFoodTwoBg,
                    binding.ivFoodThreeBg,
                    binding.ivFoodFourBg
                ),
                listOf(
                    binding.tvFoodOneName,
                    binding.tvFoodTwoName,
                    binding.tvFoodThreeName,
                    binding.tvFoodFourName
                )
            )
        }
    }
}
