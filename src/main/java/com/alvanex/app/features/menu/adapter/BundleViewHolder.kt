/*
 * Shows a menu bundle's localized name; a null bundle or null name sets the text to null, which
 * leaves the view empty.
 */
package com.alvanex.app.features.menu.adapter

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.databinding.MenuBundleItemBinding
import com.alvanex.base.model.MenuBundle
import com.alvanex.base.model.localize

class BundleViewHolder(val binding: MenuBundleItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(bundle: MenuBundle?) {
        binding.tvBundleName.text = bundle?.name?.localize()
    }
}
