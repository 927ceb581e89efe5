/*
 * Provides a data-binding adapter for the animation attribute that drives one FrameAnimation
 * shared through this object. The first binding creates it on the given ImageView. A true value
 * calls play(0) the first time and restartAnimation after that, and a false value pauses it.
 * releaseAnimation drops the instance and resets the first-play flag, so the next binding builds a
 * new one.
 */
package com.alvanex.app.features.luckymenu

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.alvanex.app.features.luckymenu.view.FrameAnimation
import com.alvanex.app.features.luckymenu.view.FrameAnimationUtils

import kotlin.jvm.JvmStatic

object LuckyBindAdapter {
    @BindingAdapter(value = ["animation"])
    @JvmStatic
    fun bindStartDiceAnimation(view: ImageView, refresh: Boolean) {
        if (LuckyBindAdapter.animation == null) {
            LuckyBindAdapter.animation = FrameAnimation(
                view, FrameAnimationUtils.getRes(), 20, true
            )
        }

        refresh.let {
            if (refresh) {
                if (isFirstAnimation) {
                    LuckyBindAdapter.animation?.play(0)
                    isFirstAnimation = false
                } else {
                    LuckyBindAdapter.animation?.restartAnimation()
                }
            } else {
                LuckyBindAdapter.animation?.pauseAnimation()
            }
        }
    }

    fun releaseAnimation() {
        this.animation = null
        isFirstAnimation = true
    }

    var isFirstAnimation = true
    var animation: FrameAnimation? = null
}
