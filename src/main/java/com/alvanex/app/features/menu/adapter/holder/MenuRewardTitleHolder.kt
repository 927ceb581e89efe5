/*
 * Shows the reward section header. bind copies the restaurant and balance from the UI model into
 * mutable fields, then sets two subtitles. Each subtitle getter builds fresh text from those
 * fields every time it is read, formats a string resource and passes it through
 * StringUtils.convertCoinPlainToImage. create inflates the binding with full-width, wrap-height
 * RecyclerView layout params.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemRewardTitleBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.model.Restaurant
import com.alvanex.base.tools.StringUtils
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuRewardTitleHolder(private val binding: MenuItemRewardTitleBinding) :
    SectionItemHolder(binding.root) {

    val mapper = MenuMapper()
    var balance: Int? = null
    var restaurant: Restaurant? = null

    fun bind(uiModel: MenuUiModel.MenuRewardTitleItem) {
        // Both fields must be assigned before the subtitles are read, because the getters read
        // them; reading first would show values from the previous bind.
        this.restaurant = uiModel.restaurant
        this.balance = uiModel.balance

        binding.tvRewardSubtitle0.text = rewardSubtitle0
        binding.tvRewardSubtitle1.text = rewardSubtitle1
    }

    private val rewardSubtitle0: SpannableStringBuilder
        get() {
            // The fixed amount 1000 is formatted together with the current restaurant, passing
            // null as the third argument.
            val fever = mapper.formatPriceByRestaurant(1000, restaurant, null)
            return StringUtils.convertCoinPlainToImage(ResourcesUtil.getString(R.string.reward_subtitle0, fever))
        }

    private val rewardSubtitle1: SpannableStringBuilder
        get() {
            // The balance falls back from the model to the restaurant's reward, then to zero. For
            // example, a null balance with a reward balance of 50 gives coin = 50, and if both are
            // missing it gives 0.
            val coin = balance ?: restaurant?.reward?.balance ?: 0
            val coinCount = mapper.calcCoinCount(coin)

            return StringUtils.convertCoinPlainToImage(ResourcesUtil.getString(R.string.reward_subtitle1, coinCount))
        }

    companion object {

        fun create(parent: ViewGroup) =
            MenuRewardTitleHolder(
                MenuItemRewardTitleBinding.inflate(LayoutInflater.from(parent.context))
                    .apply {
                        root.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
            )
    }
}
