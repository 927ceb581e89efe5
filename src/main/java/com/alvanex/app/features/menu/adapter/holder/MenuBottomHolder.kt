/*
 * Builds an empty full-width row whose height comes from the margin_parent_bottom dimension,
 * adding fixed space at the bottom of a sectioned list.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemBottomBinding
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuBottomHolder(
    private val binding: MenuItemBottomBinding
) : SectionItemHolder(binding.root) {

    /**
     * Nothing is bound here, because the row shows no data.
     */
    fun bind() {
    }

    companion object {
        fun create(parent: ViewGroup): MenuBottomHolder {
            // The view is inflated without a parent, so its root has no layout params until they
            // are set below.
            val binding = MenuItemBottomBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                ResourcesUtil.getDimenPixelOffset(R.dimen.margin_parent_bottom)
            )
            return MenuBottomHolder(binding)
        }
    }
}
