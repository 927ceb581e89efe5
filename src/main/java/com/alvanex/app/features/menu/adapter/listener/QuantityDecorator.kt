/*
 * Updates a menu item's quantity badge from the selected count, in two variants: bindQtyTransition
 * drives the item's MotionLayout, while bindQtyFade fades the badge in or out. Both show the count
 * text when it is positive and rotate the HamburgerButton to Cross for one item or Minus for two
 * or more. The view's plain tag remembers the last rotation, so each call animates from the
 * previous state, and a count of zero or less clears it.
 */
package com.alvanex.app.features.menu.adapter.listener

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import com.alvanex.app.R
import com.alvanex.style.animation.AnimationUtil
import com.alvanex.style.button.HamburgerButton

object QuantityDecorator {
    fun bindQtyTransition(view: View, selectedCount: Int) {
        val motionFood = view.findViewById<MotionLayout>(R.id.motion_food)
        val btnFoodOption = view.findViewById<HamburgerButton>(R.id.btn_food_option)
        val ivQty = view.findViewById<TextView>(R.id.btn_food_option_click)

        // A positive count plays the motion to its end state and shows the badge and quantity
        // button; zero or less returns to the start and hides both.
        if (selectedCount > 0) {
            motionFood?.transitionToEnd()

            btnFoodOption?.isVisible = true
            ivQty?.isVisible = true
        } else {
            motionFood?.transitionToStart()

            btnFoodOption?.isVisible = false
            ivQty?.isVisible = false
        }

        if (selectedCount > 0) {
            btnFoodOption?.setText(selectedCount.toString())
        }

        // Example: a count going from 1 to 2 reads Cross here and rotates Cross to Minus; a later
        // 0 stores null, so the next count of 1 rotates from null.
        val current: HamburgerButton.RotateType? = view.getTag() as HamburgerButton.RotateType?
        when {
            selectedCount == 1 -> {
                btnFoodOption?.startRotate(HamburgerButton.RotateType.Cross, current)
                view.setTag(HamburgerButton.RotateType.Cross)
            }
            selectedCount >= 2 -> {
                btnFoodOption!!.startRotate(HamburgerButton.RotateType.Minus, current)
                view.setTag(HamburgerButton.RotateType.Minus)
            }
            else -> {
                view.setTag(null)
            }
        }

    }

    fun bindQtyFade(view: View, selectedCount: Int) {
        val btnFoodOption = view.findViewById<HamburgerButton>(R.id.btn_food_option)
        val ivQty = view.findViewById<TextView>(R.id.btn_food_option_click)

        if (selectedCount > 0) {
            AnimationUtil.fadeIn(btnFoodOption)

            btnFoodOption?.isVisible = true
            ivQty?.isVisible = true
        } else if (selectedCount == 0) {
            AnimationUtil.fadeOut(btnFoodOption)

            btnFoodOption?.isVisible = false
            ivQty?.isVisible = false
        } else {
            btnFoodOption?.isVisible = false
            ivQty?.isVisible = false
        }

        if (selectedCount > 0) {
            btnFoodOption?.setText(selectedCount.toString())
        }

        val current: HamburgerButton.RotateType? = view.getTag() as HamburgerButton.RotateType?
        when {
            selectedCount == 1 -> {
                btnFoodOption?.startRotate(HamburgerButton.RotateType.Cross, current)
                view.setTag(HamburgerButton.RotateType.Cross)
            }
            selectedCount >= 2 -> {
                btnFoodOption!!.startRotate(HamburgerButton.RotateType.Minus, current)
                view.setTag(HamburgerButton.RotateType.Minus)
            }
            else -> {
                view.setTag(null)
            }
        }
    }
}
