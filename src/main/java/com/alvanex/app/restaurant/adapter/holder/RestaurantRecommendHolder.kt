/*
 * A RecyclerView row with two recommendation cards, a weekly pick and a top ranking, each showing
 * a localized name and up to two images. bind takes the first two entries of each card's image
 * list. A missing entry hides the matching Dish view and loads a placeholder instead. Tapping the
 * weekly card needs a customer with a non-empty id and otherwise opens login. Tapping the top card
 * navigates with no customer check. The same route is used with the key "recommend" or "rank".
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.RestaurantItemRecommendBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.localize

class RestaurantRecommendHolder(private val binding: RestaurantItemRecommendBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // A null customer and an empty id both count as signed out here.
        binding.tvRecommendWeekClick.clickWithTrigger {
            CustomerCache.liveCustomer {
                if (it?.id.isNullOrEmpty()) {
                    FeaturePageRouter.navigateLogin()
                    return@liveCustomer
                }
                FeaturePageRouter.navigateRecommend("recommend")
            }
        }

        // Unlike the weekly card, this route runs whether or not a customer is signed in.
        binding.tvRecommendTopClick.clickWithTrigger {
            FeaturePageRouter.navigateRecommend("rank")
        }
    }

    companion object {
        fun create(parent: ViewGroup): RestaurantRecommendHolder {
            // Inflating without a parent leaves the root without layout params, so they are set
            // here: full width and wrap-content height.
            val binding = RestaurantItemRecommendBinding.inflate(LayoutInflater.from(parent.context))
            val lp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            binding.root.layoutParams = lp
            return RestaurantRecommendHolder(binding)
        }
    }

    fun bind(uiModel: RestaurantUiModel.RestaurantRecommend) {
        val week = uiModel.recommend
        val top = uiModel.top
        // If recommend or top is null, the text is set to null and the previous row's name is
        // cleared.
        binding.tvRecommendWeek.text = week?.name?.localize()
        binding.tvRecommendTop.text = top?.name?.localize()

        // getOrNull turns a short or null list into null slots rather than throwing. For example,
        // one image gives a left image and a null right slot.
        val weekLeft = week?.images?.getOrNull(0)
        val weekRight = week?.images?.getOrNull(1)

        binding.ivRecommendDishWeekLeft.isVisible = weekLeft != null
        binding.ivRecommendDishWeekRight.isVisible = weekRight != null

        // Some image is loaded into every slot, the placeholder included, so a recycled row never
        // keeps a previous row's picture.
        if (weekLeft != null) {
            ImageLoader.load(binding.ivRecommendWeekLeft, weekLeft)
        } else {
            ImageLoader.load(binding.ivRecommendWeekLeft, R.drawable.dish_placeholder)
        }
        if (weekRight != null) {
            ImageLoader.load(binding.ivRecommendWeekRight, weekRight)
        } else {
            ImageLoader.load(binding.ivRecommendWeekRight, R.drawable.dish_placeholder)
        }

        // The top card follows the same slot rules as the weekly card above.
        val topLeft = top?.images?.getOrNull(0)
        val topRight = top?.images?.getOrNull(1)

        binding.ivRecommendDishTopLeft.isVisible = topLeft != null
        binding.ivRecommendDishTopRight.isVisible = topRight != null

        if (topLeft != null) {
            ImageLoader.load(binding.ivRecommendTopLeft, topLeft)
        } else {
            ImageLoader.load(binding.ivRecommendTopLeft, R.drawable.dish_placeholder)
        }
        if (topRight != null) {
            ImageLoader.load(binding.ivRecommendTopRight, topRight)
        } else {
            ImageLoader.load(binding.ivRecommendTopRight, R.drawable.dish_placeholder)
        }
    }
}
