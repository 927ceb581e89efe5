/*
 * Shows the lucky menu screen. A FrameAnimation on the dice image starts when the screen is
 * created, and the plus and minus buttons adjust a people count held in num. Generate sends the
 * displayed count to FeaturePageRouter, and close finishes the activity.
 */
package com.alvanex.app.features.luckymenu

import android.os.Bundle

import com.alvanex.app.databinding.ActivityLuckyMenuBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.luckymenu.view.FrameAnimation
import com.alvanex.app.features.luckymenu.view.FrameAnimationUtils
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger

class LuckyMenuActivity : BaseActivity() {
    private lateinit var binding: ActivityLuckyMenuBinding
    private lateinit var animation: FrameAnimation
    /**
     * After each button press this stays within MIN..MAX.
     */
    private var num = MIN
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLuckyMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        animation = FrameAnimation(
            binding.ivDice, FrameAnimationUtils.getRes(), 20, true
        )
        animation.play(0)
        setupListener()
    }

    private fun setupListener() {
        binding.ivClose.clickWithTrigger {
            finish()
        }
        binding.btMinus.setOnClickListener {
            // Decrement first, then clamp: at num 1, a press gives 0, which fails the check and
            // resets num to 1 without changing the text.
            num -= 1
            if (num >= MIN) {
                binding.tvPeopleNum.text = num.toString()
            } else {
                num = MIN
            }
        }
        binding.btPlus.setOnClickListener {
            num += 1
            if (num <= MAX) {
                binding.tvPeopleNum.text = num.toString()
            } else {
                num = MAX
            }
        }
        binding.tvGenerateMenu.clickWithTrigger {
            // The router gets the TextView's text, not num, so the label must stay in step with
            // num.
            FeaturePageRouter.navigateLuckyRecommendMenu(binding.tvPeopleNum.text.toString())
        }
    }

    companion object {
        const val MIN = 1
        const val MAX = 8
    }
}
