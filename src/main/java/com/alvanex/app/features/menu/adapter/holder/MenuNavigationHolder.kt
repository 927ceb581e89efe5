/*
 * Shows a horizontal strip of menu tabs and slides a highlight image from the previously selected
 * tab to the newly selected one. A tab change comes either from the callback given to
 * MenuNavigationAdapter or from selectPosition; each writes lastSelectedPosition and
 * selectedPosition into the shared MenuNavigationSection, runs the slide, and then rebinds the
 * list so every tab redraws from the model. Only the adapter callback can call navMenu, and only
 * when its flag is true. createHeaderViewHolder and bindHeader let a section adapter build and
 * fill a header copy of this holder.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.doOnStart
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemNavigationBinding
import com.alvanex.app.databinding.MenuItemNavigationItemBinding
import com.alvanex.app.features.menu.adapter.MenuSectionAdapter
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.headerlayout.SectionAdapter
import com.alvanex.style.view.headerlayout.SectionHeaderHolder
import com.alvanex.style.view.headerlayout.SectionHolder

class MenuNavigationHolder(
    private val binding: MenuItemNavigationBinding,
    private val navMenu: (position: Int) -> Unit
) : SectionHeaderHolder(binding.root) {

    /**
     * The same object is handed to the adapter in bind and is changed in place, so the selection
     * survives rebinds and header copies.
     */
    private var uiModel: MenuUiModel.MenuNavigationSection? = null
    private var adapter: MenuNavigationAdapter? = null

    init {
        // uiModel is still null here; the adapter gets the real model later through bind.
        adapter = MenuNavigationAdapter(uiModel) { lastPosition, selectedPosition, fl ->
            uiModel?.lastSelectedPosition = lastPosition
            uiModel?.selectedPosition = selectedPosition
            binding.rcvMenuNavigation.layoutManager?.scrollToPosition(selectedPosition)
            translateNavigationView(lastPosition, selectedPosition)
            // The flag separates changes that must reach navMenu from those that only move the
            // highlight.
            if (fl) {
                navMenu(selectedPosition)
            }
        }
        binding.rcvMenuNavigation.adapter = adapter
    }

    fun bind(uiModel: MenuUiModel.MenuNavigationSection) {
        this.uiModel = uiModel
        adapter?.uiModel = uiModel
        adapter?.notifyDataSetChanged()
    }

    // slides the highlight image from the last selected tab to the target tab
    private fun translateNavigationView(lastPosition: Int, targetPosition: Int) {
        val layoutManager = binding.rcvMenuNavigation.layoutManager as LinearLayoutManager
        val target = layoutManager.findViewByPosition(targetPosition) ?: return
        if (lastPosition == -1) {
            val targetBinding = MenuItemNavigationItemBinding.bind(target)
            MenuNavigationItemHolder.setSelected(targetBinding)
            binding.rcvMenuNavigation.scrollToPosition(0)
        } else {
            val last = layoutManager.findViewByPosition(lastPosition)
            binding.ivMenuNavigationTranslate.visibility = View.VISIBLE
            // The overlay is inset by dip_15 at the top and the bottom, so its height is the
            // target height minus twice that size.
            binding.ivMenuNavigationTranslate.y = target.y + ResourcesUtil.getDimenPixelSize(R.dimen.dip_15)
            binding.ivMenuNavigationTranslate.x = target.x
            binding.ivMenuNavigationTranslate.layoutParams.width = target.width
            binding.ivMenuNavigationTranslate.layoutParams.height = target.height - ResourcesUtil.getDimenPixelSize(
                R.dimen.dip_15
            ) * 2
            // Assigning the layout params back applies the changed width and height.
            binding.ivMenuNavigationTranslate.layoutParams = binding.ivMenuNavigationTranslate.layoutParams
            // If the old tab is scrolled out of view, the slide starts at an edge. For example,
            // moving from 2 to 5 starts at 0, and moving from 5 to 2 starts at the screen width.
            val leftX = last?.x ?: if (targetPosition > lastPosition) 0f else DisplayUtil.getScreenWidth().toFloat()
            val rightX = target.x
            ObjectAnimator.ofFloat(
                binding.ivMenuNavigationTranslate,
                "translationX",
                leftX,
                rightX
            )
                .setDuration(400)
                .apply {
                    addUpdateListener {
                    }
                    doOnStart {
                        // Clears the old tab's background when the slide begins, so only the
                        // moving overlay shows the highlight.
                        last?.findViewById<TextView>(R.id.tv_menu_navigation)?.setBackgroundColor(Color.TRANSPARENT)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            // At the end the overlay is hidden and all tabs rebind, so the real
                            // highlight appears on the model's selectedPosition.
                            binding.ivMenuNavigationTranslate.visibility = View.GONE
                            binding.rcvMenuNavigation.adapter?.notifyDataSetChanged()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
                }.let {
                    AnimatorSet().apply {
                        playTogether(it)
                        start()
                    }
                }
        }
    }

    override fun createHeaderViewHolder(
        adapter: SectionAdapter<*>,
        parent: ViewGroup
    ): SectionHolder? {
        // Returns null for any other adapter type. The background and 5f elevation keep the header
        // copy opaque above the content that scrolls beneath it.
        return if (adapter is MenuSectionAdapter) {
            create(parent, adapter.navMenu).also {
                it.itemView.setBackgroundResource(R.color.colorPrimary)
                it.itemView.elevation = 5f
            }
        } else {
            null
        }
    }

    override fun bindHeader(adapter: SectionAdapter<*>, position: Int) {
        if (adapter is MenuSectionAdapter) {
            // Models that are not navigation sections leave the header unchanged.
            when (val model = adapter.models[position]) {
                is MenuUiModel.MenuNavigationSection -> {
                    bind(model)
                    val nativePosition = model.selectedPosition
                    binding.rcvMenuNavigation.layoutManager?.scrollToPosition(nativePosition)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Moves the highlight without calling navMenu. When uiModel is null the previous position
     * counts as 0, and selecting the current tab does nothing.
     */
    fun selectPosition(position: Int) {
        val lastSelectedPosition = uiModel?.selectedPosition ?: 0
        if (lastSelectedPosition == position) {
            return
        }
        uiModel?.lastSelectedPosition = lastSelectedPosition
        uiModel?.selectedPosition = position
        translateNavigationView(lastSelectedPosition, position)
        adapter?.notifyDataSetChanged()
    }

    companion object {

        fun create(parent: ViewGroup, navMenu: (position: Int) -> Unit): MenuNavigationHolder {
            // The view is inflated without a parent, so RecyclerView layout params are set by hand
            // to take the full width.
            val binding = MenuItemNavigationBinding
                .inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            binding.rcvMenuNavigation.apply {
                layoutManager = LinearLayoutManager(parent.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                isNestedScrollingEnabled = false
                // With no item animator, notifyDataSetChanged rebinds the tabs without the default
                // change animation running beside the overlay slide.
                itemAnimator = null
            }
            return MenuNavigationHolder(binding, navMenu)
        }
    }
}
