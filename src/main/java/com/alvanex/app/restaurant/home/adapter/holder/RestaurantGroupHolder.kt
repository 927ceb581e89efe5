/*
 * Binds one restaurant category header row: its name, an optional description, an image, dividers
 * and a jump arrow. `create` inflates the row and gives it a fixed height before the holder is
 * built, and the holder records that height as the size to restore later. `bind` stores the UI
 * model in the click view's tag. The click listener set in `init` reads that tag back to call
 * `jump` with the category's jump groups and position. Because holders are recycled, `bind` sets
 * the row size on every call, either the sub-more dimensions or the recorded base values.
 */
package com.alvanex.app.restaurant.home.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantItemGroupBinding
import com.alvanex.app.model.localize
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil

class RestaurantGroupHolder(
    private val binding: RestaurantItemGroupBinding,
    private val jump: (List<RestaurantGroup>, Int) -> Unit = { _, _ -> }
) : RecyclerView.ViewHolder(binding.root) {

    // Height and top margin the row was created with; rows that are not sub-more get them back.
    private val baseHeight = binding.root.layoutParams.height
    private val baseTopMargin = (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin

    init {
        // Fires only while the jump arrow is visible, so sub-more rows and groups without jump
        // never navigate; nothing is called when the tag is not a category or `jumpGroups` is
        // null.
        binding.tvRestaurantJumpClick.clickWithTrigger {
            if (binding.ivRestaurantJump.visibility != View.VISIBLE) return@clickWithTrigger
            (it.tag as? RestaurantUiModel.RestaurantCategory)?.let { category ->
                jump(category.jumpGroups ?: return@let, category.position)
            }
        }
    }

    companion object {

        /**
         * The binding is inflated without a parent, so the row has no RecyclerView layout params
         * until they are assigned here; the constructor then reads them as its base height and top
         * margin (zero).
         */
        fun create(
            parent: ViewGroup,
            jump: (List<RestaurantGroup>, Int) -> Unit
        ): RestaurantGroupHolder {
            val binding =
                RestaurantItemGroupBinding.inflate(LayoutInflater.from(parent.context))
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_group_height)
            )
            binding.root.clipChildren = false
            binding.root.layoutParams = layoutParams
            return RestaurantGroupHolder(binding, jump)
        }
    }

    fun bind(uiModel: RestaurantUiModel.RestaurantCategory) {
        val group = uiModel.group

        // The arrow visibility also gates clicks in `init`, so it must be set on every bind.
        binding.ivRestaurantJump.isVisible = group?.jump == true && !uiModel.isSubMore
        binding.tvRestaurantJumpClick.tag = uiModel
        binding.tvRestaurantGroupName.text = group?.name?.localize() ?: ""
        // Null or empty descriptions hide the text view instead of leaving a blank line.
        val description = group?.takeIf { it.description != null }?.description?.localize()
        binding.tvRestaurantGroupDesc.isVisible = !description.isNullOrEmpty()
        binding.tvRestaurantGroupDesc.text = description

        // Clears any image left over from a previous binding when this group has none.
        if (group?.image == null) {
            binding.ivRestaurantGroupImg.setImageDrawable(null)
        }
        ImageLoader.loadTarget(
            binding.ivRestaurantGroupImg,
            group?.image?.localize()
        )

        // The top divider separates groups, so the first group (index 0) has none.
        binding.tvRestaurantGroupDivider.isVisible = uiModel.groupIndex != 0
        if (uiModel.isSubMore) {
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.height =
                ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_group_submore_height)
            layoutParams.topMargin =
                ResourcesUtil.getDimenPixelOffset(R.dimen.restaurant_group_submore_top_margin)
            binding.root.layoutParams = layoutParams
            binding.tvRestaurantGroupBottomDivider.isVisible = true
        } else {
            val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.height = baseHeight
            layoutParams.topMargin = baseTopMargin
            binding.root.layoutParams = layoutParams
        }
    }
}
