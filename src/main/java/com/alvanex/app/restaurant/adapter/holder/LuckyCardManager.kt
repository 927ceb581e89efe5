/*
 * Sizes and places the food background images of the lucky menu cards, which hold two to five
 * images depending on the card's root view id. setConstraint picks the matching generated binding
 * and replaces each image's ConstraintLayout parameters. Every width is a fraction of
 * DisplayUtil.screenWidth and every height is that width times ratio. The first image is pinned to
 * the parent's left edge and centred between guideLuckyHeader and the parent bottom. Each later
 * image is chained to the right of the one before it, so changing one image's size or margin
 * shifts every image after it.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.alvanex.app.R
import com.alvanex.app.databinding.LuckyMenuItemFiveBinding
import com.alvanex.app.databinding.LuckyMenuItemFourBinding
import com.alvanex.app.databinding.LuckyMenuItemThreeBinding
import com.alvanex.app.databinding.LuckyMenuItemTwoBinding
import com.alvanex.style.DisplayUtil
import com.alvanex.style.view.rv.CardManager

class LuckyCardManager(context: Context) : CardManager(context) {

    /**
     * Height-to-width factor shared by every image box; on a 1080 px wide screen a 216 px wide
     * image gets int(259.2) = 259 px of height.
     */
    private val ratio = 1.2

    /**
     * A view whose id matches none of the four card roots is left unchanged.
     */
    override fun setConstraint(view: View) {
        when (view.id) {
            R.id.cl_lucky_menu_item_two -> setConstraintTwo(LuckyMenuItemTwoBinding.bind(view))
            R.id.cl_lucky_menu_item_three -> setConstraintThree(LuckyMenuItemThreeBinding.bind(view))
            R.id.cl_lucky_menu_item_four -> setConstraintFour(LuckyMenuItemFourBinding.bind(view))
            R.id.cl_lucky_menu_item_five -> setConstraintFive(LuckyMenuItemFiveBinding.bind(view))
        }
    }

    /**
     * On a 1080 px screen the first image is 216 x 259 with a 172 px left margin, and the second
     * is 259 x 310, placed 108 px to its right.
     */
    private fun setConstraintTwo(binding: LuckyMenuItemTwoBinding) {
        val width = (DisplayUtil.screenWidth * 0.2f).toInt()
        val width2 = (DisplayUtil.screenWidth * 0.24f).toInt()
        val margin1 = DisplayUtil.screenWidth * 0.1
        val margin0 = DisplayUtil.screenWidth * 0.16

        val layout0 = LayoutParams(width, (width * ratio).toInt())
        layout0.leftToLeft = PARENT_ID
        layout0.topToTop = binding.guideLuckyHeader.id
        layout0.bottomToBottom = PARENT_ID
        layout0.leftMargin = margin0.toInt()
        binding.ivFoodOneBg.layoutParams = layout0

        // Aligning bottoms rather than tops lets the taller second image rise above the first.
        val layout1 = LayoutParams(width2, (width2 * ratio).toInt())
        layout1.leftToRight = binding.ivFoodOneBg.id
        layout1.bottomToBottom = binding.ivFoodOneBg.id
        layout1.leftMargin = margin1.toInt()
        binding.ivFoodTwoBg.layoutParams = layout1
    }

    /**
     * Two images of the same small size come first, the second pushed down by 30% of its width,
     * then a larger third whose bottom matches the first's. On a 1080 px screen the small boxes
     * are 183 x 219 and the push is int(54.9) = 54 px.
     */
    private fun setConstraintThree(binding: LuckyMenuItemThreeBinding) {
        val width = (DisplayUtil.screenWidth * 0.17f).toInt()
        val width2 = (DisplayUtil.screenWidth * 0.24f).toInt()
        val margin = DisplayUtil.screenWidth * 0.04
        val margin0 = DisplayUtil.screenWidth * 0.09

        val layout1 = LayoutParams(width, (width * ratio).toInt())
        layout1.leftToLeft = PARENT_ID
        layout1.topToTop = binding.guideLuckyHeader.id
        layout1.bottomToBottom = PARENT_ID
        layout1.leftMargin = margin0.toInt()
        binding.ivFoodOneBg.layoutParams = layout1

        val layout0 = LayoutParams(width, (width * ratio).toInt())
        layout0.leftToRight = binding.ivFoodOneBg.id
        layout0.topToTop = binding.ivFoodOneBg.id
        layout0.leftMargin = margin.toInt()
        layout0.topMargin = (width * 0.3).toInt()
        binding.ivFoodTwoBg.layoutParams = layout0

        val layout2 = LayoutParams(width2, (width2 * ratio).toInt())
        layout2.leftToRight = binding.ivFoodTwoBg.id
        layout2.bottomToBottom = binding.ivFoodOneBg.id
        layout2.leftMargin = margin.toInt()
        binding.ivFoodThreeBg.layoutParams = layout2
    }

    /**
     * The second and fourth images are narrower (14% of screen width) than the first and third
     * (18%). The second drops by half the first's width, and the third rises by the same amount
     * above the first's bottom, which gives a zigzag. On a 1080 px screen the wide boxes are 194
     * px and both offsets are 97 px.
     */
    private fun setConstraintFour(binding: LuckyMenuItemFourBinding) {
        val width = (DisplayUtil.screenWidth * 0.18f).toInt()
        val width2 = (DisplayUtil.screenWidth * 0.14f).toInt()
        val margin = DisplayUtil.screenWidth * 0.02
        val margin0 = DisplayUtil.screenWidth * 0.06

        val layout1 = LayoutParams(width, (width * ratio).toInt())
        layout1.leftToLeft = PARENT_ID
        layout1.topToTop = binding.guideLuckyHeader.id
        layout1.bottomToBottom = PARENT_ID
        layout1.leftMargin = margin0.toInt()
        binding.ivFoodOneBg.layoutParams = layout1

        val layout0 = LayoutParams(width2, (width2 * ratio).toInt())
        layout0.leftToRight = binding.ivFoodOneBg.id
        layout0.topToTop = binding.ivFoodOneBg.id
        layout0.leftMargin = margin.toInt()
        layout0.topMargin = (width / 2)
        binding.ivFoodTwoBg.layoutParams = layout0

        val layout2 = LayoutParams(width, (width * ratio).toInt())
        layout2.leftToRight = binding.ivFoodTwoBg.id
        layout2.bottomToBottom = binding.ivFoodOneBg.id
        layout2.leftMargin = margin.toInt()
        layout2.bottomMargin = width / 2
        binding.ivFoodThreeBg.layoutParams = layout2

        val width3 = (DisplayUtil.screenWidth * 0.14f).toInt()
        val layout3 = LayoutParams(
            width3,
            (width3 * ratio).toInt()
        )
        layout3.leftToRight = binding.ivFoodThreeBg.id
        layout3.topToTop = binding.ivFoodOneBg.id
        layout3.leftMargin = margin.toInt()
        binding.ivFoodFourBg.layoutParams = layout3
    }

    /**
     * On a 1080 px screen width is 129, so the first image is lifted by int(141.9) = 141. The
     * second and fourth drop int(116.1) = 116 below the first's top, the third sits int(25.8) = 25
     * above the first's bottom, and the fifth sits only int(12.9) = 12 below the first's top.
     */
    private fun setConstraintFive(binding: LuckyMenuItemFiveBinding) {
        val width = (DisplayUtil.screenWidth * 0.12f).toInt()
        val width2 = (DisplayUtil.screenWidth * 0.16f).toInt()
        // Evaluates to 0, so the third and fourth images touch their left neighbours.
        val margin = DisplayUtil.screenWidth * 0.0
        val margin0 = DisplayUtil.screenWidth * 0.06
        val marginBottom = width * 1.1
        val marginTop = width * 0.9
        val marginBottom1 = width * 0.2


        val layout1 = LayoutParams(width, (width * ratio).toInt())
        layout1.leftToLeft = PARENT_ID
        layout1.topToTop = binding.guideLuckyHeader.id
        layout1.bottomToBottom = PARENT_ID
        layout1.leftMargin = margin0.toInt()
        layout1.bottomMargin = (marginBottom).toInt()
        binding.ivFoodOneBg.layoutParams = layout1

        val layout0 = LayoutParams(width2, (width2 * ratio).toInt())
        layout0.leftToRight = binding.ivFoodOneBg.id
        layout0.topToTop = binding.ivFoodOneBg.id
        layout0.leftMargin = (DisplayUtil.screenWidth * 0.01).toInt()
        layout0.topMargin = marginTop.toInt()
        binding.ivFoodTwoBg.layoutParams = layout0

        val layout2 = LayoutParams(width2, (width2 * ratio).toInt())
        layout2.leftToRight = binding.ivFoodTwoBg.id
        layout2.bottomToBottom = binding.ivFoodOneBg.id
        layout2.leftMargin = margin.toInt()
        layout2.bottomMargin = marginBottom1.toInt()
        binding.ivFoodThreeBg.layoutParams = layout2

        val width4 = (DisplayUtil.screenWidth * 0.16f).toInt()
        val layout3 = LayoutParams(
            width4,
            (width4 * ratio).toInt()
        )
        layout3.leftToRight = binding.ivFoodThreeBg.id
        layout3.topToTop = binding.ivFoodOneBg.id
        layout3.leftMargin = margin.toInt()
        layout3.topMargin = marginTop.toInt()
        binding.ivFoodFourBg.layoutParams = layout3
        val width3 = (DisplayUtil.screenWidth * 0.11f).toInt()
        val layout4 = LayoutParams(
            width3,
            (width3 * ratio).toInt()
        )
        layout4.leftToRight = binding.ivFoodFourBg.id
        layout4.topToTop = binding.ivFoodOneBg.id
        layout4.leftMargin = (DisplayUtil.screenWidth * 0.02).toInt()
        layout4.topMargin = (width * 0.1).toInt()
        binding.ivFoodFiveBg.layoutParams = layout4
    }
}
