/*
 * Binds one tab of the navigation strip and turns a click on it into a selection change. bind
 * copies the section's selectedPosition and lastSelectedPosition into this holder and draws the
 * tab as selected or not, and it stores the tab's position in the root view's tag. A click reads
 * that tag. If it names a different tab, the click passes the old and new positions to translate
 * with the flag set to true and logs a tab-select analytics event.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemNavigationItemBinding
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.localize
import com.alvanex.monitor.firebase.FirebaseMenuSelectEvent
import com.alvanex.monitor.firebase.FirebaseMonitor
import com.alvanex.style.ResourcesUtil

class MenuNavigationItemHolder(
    private val binding: MenuItemNavigationItemBinding,
    private val translate: (lastPosition: Int, position: Int, fl: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are copies of the model's fields taken in bind; a click updates them before calling
     * translate.
     */
    private var selectedPosition = 0
    private var lastSelectedPosition = -1

    init {
        binding.root.clickWithTrigger {
            // The position comes from the tag written in bind, because the holder keeps no
            // position of its own.
            val position = it.tag as Int
            if (selectedPosition != position) {
                lastSelectedPosition = selectedPosition
                selectedPosition = position
                translate(lastSelectedPosition, selectedPosition, true)
                with(FirebaseMonitor) {
                    logEvent("r_menu_select_tab", FirebaseMenuSelectEvent("header", position))
                }
            }
        }
    }

    fun bind(model: MenuUiModel.MenuNavigationSection?, position: Int) {
        // Clearing first means a recycled view drops an old highlight even when the method returns
        // early for a null model or an out-of-range position.
        clearSelected(binding)
        val target = model?.items?.getOrNull(position) ?: return
        binding.tvMenuNavigation.text = target.name?.localize()
        binding.root.tag = position
        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.apply {
            // Only the first tab gets a dip_30 left margin, so the strip starts indented.
            leftMargin = if (position == 0) {
                ResourcesUtil.getDimenPixelSize(R.dimen.dip_30)
            } else {
                0
            }
            binding.root.layoutParams = this
        }
        this.selectedPosition = model.selectedPosition
        this.lastSelectedPosition = model.lastSelectedPosition
        if (selectedPosition == position) {
            setSelected(binding)
        } else {
            clearSelected(binding)
        }
    }

    private fun clearSelected(binding: MenuItemNavigationItemBinding) {
        // Padding is set again after the background change because a background drawable can
        // replace a view's padding, and both states use the same padding so the tab width stays
        // the same.
        binding.tvMenuNavigation.setBackgroundColor(Color.TRANSPARENT)
        val paddingVertical = ResourcesUtil.getDimenPixelSize(R.dimen.dip_10)
        val paddingHorizontal = ResourcesUtil.getDimenPixelSize(R.dimen.dip_15)
        binding.tvMenuNavigation.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
    }

    companion object {

        fun create(parent: ViewGroup, translate: (lastPosition: Int, position: Int, fl: Boolean) -> Unit): MenuNavigationItemHolder {
            val binding = MenuItemNavigationItemBinding
                .inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            return MenuNavigationItemHolder(binding, translate)
        }

        /**
         * This lives in the companion so MenuNavigationHolder can highlight a bound tab view
         * without its holder.
         */
        fun setSelected(binding: MenuItemNavigationItemBinding) {
            binding.tvMenuNavigation.setBackgroundResource(R.drawable.button_secondary)
            val paddingVertical = ResourcesUtil.getDimenPixelSize(R.dimen.dip_10)
            val paddingHorizontal = ResourcesUtil.getDimenPixelSize(R.dimen.dip_15)
            binding.tvMenuNavigation.setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
        }
    }

}
