/*
 * Gives code that needs an AnimatorUpdateListener one whose updates change nothing, shared by all
 * callers because it is a Kotlin object.
 */
package com.alvanex.app.features.menu

import android.animation.ValueAnimator

/**
 * A single shared instance that ignores every animation frame it receives.
 */
internal object NoOpAnimatorUpdateListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // No-op listener
    }
}
