/*
 * Shows a category's foods as a nested vertical list inside one section row, laid over a
 * background chosen from the restaurant's first tag or the category's own image. Foods alternate
 * between left and right plate items by index. bind builds a fresh MenuSectionAdapter when
 * foodIndex is null or -1. Otherwise it swaps the models of the existing adapter and redraws one
 * item, which needs an earlier full bind on this holder. bindQtyView looks foods up in foodItems
 * from the last bind, and the add, minus and show-more callbacks pass straight to the nested
 * adapter.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.MenuSectionGalleryBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.adapter.MenuSectionAdapter
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.app.model.localize
import com.alvanex.app.restaurant.data.localRestaurantTags
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Category
import com.alvanex.base.model.Food
import com.alvanex.base.model.Restaurant
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuGalleryHolder(
    private val binding: MenuSectionGalleryBinding,
    private val addFood: (Food, Int, Int?) -> Unit,
    private val minusFood: (Food, Int, Int?) -> Unit,
    private val showMore: (Category, Int, Int) -> Unit
) : SectionItemHolder(binding.root) {

    val mapper = MenuMapper()

    var foodItems: List<Food>? = null
    var menuAdapter: MenuSectionAdapter? = null

    fun bind(uiModel: MenuUiModel.MenuGallerySection, galleryPosition: Int) {
        val restaurant = uiModel.restaurant
        val itemsList = mutableListOf<MenuUiModel>()
        foodItems = uiModel.category?.items
        // Even indices become left plates and odd ones right plates, so indices 0, 1, 2 map to
        // left, right, left.
        foodItems?.forEachIndexed { index, food ->
            if (index % 2 == 0) {
                itemsList.add(
                    MenuUiModel.MenuPlateLeftItem(
                        restaurant,
                        galleryPosition,
                        food,
                        index
                    )
                )
            } else {
                itemsList.add(
                    MenuUiModel.MenuPlateRightItem(
                        restaurant,
                        galleryPosition,
                        food,
                        index
                    )
                )
            }
        }

        // Elvis binds tighter than ==, so this reads (foodIndex ?: -1) == -1 and is true for both
        // null and -1.
        if (uiModel.foodIndex ?: -1 == -1) {
            menuAdapter = MenuSectionAdapter(
                itemsList,
                addFood,
                minusFood,
                showMore
            ) {
                // no-op
            }
            binding.rvMenuContainer.adapter = menuAdapter
            setGalleryBackground(uiModel.category, restaurant)
        } else {
            // If menuAdapter is still null, both calls are skipped and nothing redraws.
            menuAdapter?.models = itemsList
            menuAdapter?.notifyItemChanged(uiModel.foodIndex ?: -1)
        }
    }

    fun bindQtyView(food: Food) {
        (
            foodItems?.indexOfFirst {
                it.id == food.id
            } ?: -1
        ).let {
            if (it == -1) {
                menuAdapter?.notifyDataSetChanged()
            } else {
                menuAdapter?.notifyItemChanged(it, food)
            }
        }
    }

    private fun setGalleryBackground(
        category: Category?,
        restaurant: Restaurant?
    ) {
        // Missing tags fall back to "default". An unknown tag or a missing background also builds
        // "bg_default".
        val tag = restaurant?.tags?.firstOrNull() ?: "default"
        val bgUrl = "bg_${localRestaurantTags[tag]?.background ?: "default"}"
        var bgId = ResourcesUtil.getDrawableId(bgUrl)
        // A zero id means no drawable has that name, so the call is retried with bg_default.
        if (bgId == 0) {
            bgId = ResourcesUtil.getDrawableId(
                "bg_default"
            )
        }
        binding.ivMenuFeaturedBg.setImageResource(bgId)

        // When the category has a background image, it is loaded onto the same view and replaces
        // the local drawable.
        category?.background?.let {
            ImageLoader.loadTarget(binding.ivMenuFeaturedBg, it.localize())
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            addFood: (Food, Int, Int?) -> Unit,
            minusFood: (Food, Int, Int?) -> Unit,
            showMore: (Category, Int, Int) -> Unit
        ): MenuGalleryHolder {
            val binding = MenuSectionGalleryBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            binding.rvMenuContainer.layoutManager = LinearLayoutManager(parent.context)
            binding.rvMenuContainer.isNestedScrollingEnabled = false
            // With no item animator, notifyItemChanged redraws rows in place without an animation.
            binding.rvMenuContainer.itemAnimator = null
            return MenuGalleryHolder(
                binding,
                addFood,
                minusFood,
                showMore
            )
        }
    }
}
