/*
 * Shows the lucky-menu entry row. bind sets the title and button labels, starts a frame animation
 * on the dice image and makes the whole row open the lucky menu page.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemLuckyBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.luckymenu.view.FrameAnimation
import com.alvanex.app.features.luckymenu.view.FrameAnimationUtils
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.extension.clickWithTrigger

/**
 * desc: RestaurantLuckyHolder
 */
class RestaurantLuckyHolder(val binding: RestaurantItemLuckyBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflating without the parent leaves the root without params, so it gets MATCH_PARENT
         * width and WRAP_CONTENT height here.
         */
        fun create(parent: ViewGroup): RestaurantLuckyHolder {
            val itemLayoutBinding = RestaurantItemLuckyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
            itemLayoutBinding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return RestaurantLuckyHolder(itemLayoutBinding)
        }
    }
    /**
     * Kept so the next bind can release the animation this holder started; null before the first
     * bind.
     */
    private var animation: FrameAnimation? = null

    fun bind(uiModel: RestaurantUiModel.RestaurantLucky) {
        binding.tvFeelingLucky.text = uiModel.name
        binding.tvStartNow.text = uiModel.button
        val view = binding.root.findViewById<ImageView>(R.id.iv_dice)
        // The holder is rebound as it is reused, so the previous animation is released before a
        // new one replaces it, and only one is held at a time.
        animation?.release()
        animation = null
        //图像动画，通过加载图像数组播放
        animation = FrameAnimation(
            view,
            FrameAnimationUtils.getRes(),
            20, true
        )
        animation?.play(0)
        // Set again on every bind; the handler does not read the model and always routes to the
        // lucky menu.
        binding.root.clickWithTrigger {
            FeaturePageRouter.navigateLuckyMenu()
        }
    }

}
