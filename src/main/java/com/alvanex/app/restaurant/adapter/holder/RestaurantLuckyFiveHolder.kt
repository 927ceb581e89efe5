/*
 * Binds one lucky recommendation with exactly five dishes. bind sets the restaurant name, the
 * description text and color from getDesc, and the add-cart tag, then passes five dish image
 * views, their backgrounds and their name labels to setFoodImage. create inflates the layout and
 * applies match-parent size with side margins.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.LuckyMenuItemFiveBinding
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.localize
import com.alvanex.style.DisplayUtil

class RestaurantLuckyFiveHolder(
    val binding: LuckyMenuItemFiveBinding
) : RestaurantLuckyBaseHolder(binding.root) {


    fun bind(data: LuckRecommendBean?) {
        // A null bean leaves every view as it was.
        data?.also {
            binding.tvRestaurantName.text = it.restaurant.name?.localize()
            val desc = getDesc(it.restaurant)
            binding.tvRestaurantDesc.text = desc.first
            binding.tvRestaurantDesc.setTextColor(desc.second)
            // The whole bean is stored on the add-cart view's tag, replacing whatever a previous
            // bind stored there.
            binding.tvAddCart.tag = it
            // The three lists use the same one-to-five order, so the entries at any index refer to
            // the same dish slot.
            setFoodImage(
                it, listOf(
                    binding.ivFoodOne, binding.ivFoodTwo, binding.ivFoodThree,
                    binding.ivFoodFour, binding.ivFoodFive
                ), listOf(
                    binding.ivFoodOneBg, binding.ivFoodTwoBg, binding.ivFoodThreeBg,
                    binding.ivFoodFourBg, binding.ivFoodFiveBg
                ), listOf(
                    binding.tvFoodOneName, binding.tvFoodTwoName, binding.tvFoodThreeName,
                    binding.tvFoodFourName, binding.tvFoodFiveName
                )
            )
        }

    }

    companion object {
        fun create(parent: ViewGroup): RestaurantLuckyFiveHolder {
            // The layout is inflated without a parent, so its layout params are built and set
            // below.
            val binding = LuckyMenuItemFiveBinding.inflate(LayoutInflater.from(parent.context))
            val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            // Each side gets 4% of the screen width, truncated. For example, a width of 1080 px
            // gives 43.2, which becomes 43 px.
            val margin = (DisplayUtil.screenWidth * 0.04).toInt()
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            binding.root.layoutParams = layoutParams
            return RestaurantLuckyFiveHolder(binding)
        }
    }
}
