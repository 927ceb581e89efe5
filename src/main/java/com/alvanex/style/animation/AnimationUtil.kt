/*
 * Shows or hides a nullable view with 400 ms view animations and does nothing for null.
 * Translations are measured in fractions of the view's own size and use fillAfter, so the view
 * stays drawn at the end position. The out-translations leave visibility alone unless isHide is
 * set, in which case the view is made INVISIBLE before it moves.
 */
package com.alvanex.style.animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimationUtil {

    fun fadeIn(view: View?) {
        // The view is enabled even when it was already visible and the private fadeIn skipped the
        // animation.
        fadeIn(view, 0.0F, 1.0F, 400)
        view?.isEnabled = true
    }

    fun fadeOut(view: View?) {
        // Only a visible view is faded, and it is disabled so it takes no input while it goes
        // away.
        if (view == null || view.visibility != View.VISIBLE) return
        view.isEnabled = false
        val alphaAnimation = AlphaAnimation(1.0F, 0.0F)
        alphaAnimation.duration = 400
        view.startAnimation(alphaAnimation)
        view.visibility = View.GONE
    }

    fun translateToLeftIn(view: View?) {
        if (view == null) return
        view.visibility = View.VISIBLE
        view.isEnabled = true
        // X runs from one full width to the right back to 0 with Y fixed, so the view slides in
        // from the right.
        val translateAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        translateAnimation.duration = 400
        translateAnimation.fillAfter = true
        view.startAnimation(translateAnimation)
    }

    fun translateToRightOut(view: View?, isHide: Boolean = false) {
        if (view == null) return
        if (isHide) view.visibility = View.INVISIBLE
        // Moves the view 1.5 widths to the right; its enabled state is not changed here.
        val translateAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.5f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        translateAnimation.duration = 400
        translateAnimation.fillAfter = true
        view.startAnimation(translateAnimation)
    }

    fun translateToTopIn(view: View?) {
        // A view that is already visible is neither moved nor enabled.
        if (view == null || view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
        view.isEnabled = true
        // Y runs from one full height below back to 0, so the view rises into place.
        val translateAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        translateAnimation.duration = 400
        translateAnimation.fillAfter = true
        view.startAnimation(translateAnimation)
    }

    fun translateToBottomOut(view: View?, isHide: Boolean = false) {
        if (view == null) return
        if (isHide) view.visibility = View.INVISIBLE
        // Slides the view down by one full height.
        val translateAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f
            )
        translateAnimation.duration = 400
        translateAnimation.fillAfter = true
        view.startAnimation(translateAnimation)
    }

    private fun fadeIn(view: View?, fromAlpha: Float, toAlpha: Float, duration: Long) {
        if (view == null) return
        if (view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnimation.duration = duration
        view.startAnimation(alphaAnimation)
    }


}
