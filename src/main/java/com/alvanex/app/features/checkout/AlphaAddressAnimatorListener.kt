/*
 * Makes the address image fully visible and hides its rounded placeholder when an animation
 * finishes, while start, repeat and cancel do nothing.
 */
package com.alvanex.app.features.checkout

import android.animation.Animator
import com.alvanex.style.round.RoundImageView
import com.alvanex.style.round.RoundLayout

class AlphaAddressAnimatorListener(
    private val addressView: RoundImageView,
    private val addressRoundLayoutPlaceholder: RoundLayout
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    /**
     * Only a run that reaches its end swaps the two views, so a cancelled animation leaves both
     * alphas as they were.
     */
    override fun onAnimationEnd(animator: Animator) {
        addressView.alpha = 1f
        addressRoundLayoutPlaceholder.alpha = 0f
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
