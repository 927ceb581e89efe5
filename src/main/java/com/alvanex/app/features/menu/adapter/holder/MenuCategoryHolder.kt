/*
 * Shows one menu category row with an image, a localized name and description, and a divider that
 * appears only when the localized name is non-empty. create inflates the row and gives it full
 * width, wrapped height and a top margin. When the model has no category, bind does nothing, so a
 * recycled view keeps what it showed before.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemCategoryBinding
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.app.model.localize
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.MenuCategory
import com.alvanex.base.model.localize
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuCategoryHolder(
    private val binding: MenuItemCategoryBinding
) : SectionItemHolder(binding.root) {

    fun bind(uiModel: MenuUiModel.MenuCategoryItem) {
        uiModel.category?.let {
            bindView(it)
        }
    }

    private fun bindView(category: MenuCategory) {
        ImageLoader.load(binding.ivCategoryImg, category.image?.localize())
        binding.tvCategoryName.text = category.name?.localize()
        binding.tvCategoryDescription.text = category.description?.localize()
        // A null or empty localized name hides the divider with GONE, so it takes no space.
        binding.tvDivider.visibility =
            if (category.name?.localize().isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup): MenuCategoryHolder {
            // The view is inflated without a parent, so the params built here are the only layout
            // params the root gets.
            val binding = MenuItemCategoryBinding.inflate(LayoutInflater.from(parent.context))
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_10)
            binding.root.layoutParams = params
            return MenuCategoryHolder(binding)
        }
    }
}
