/*
 * Lists menu bundles in a RecyclerView and tracks one selected index. Every selection goes through
 * selectPosition, whether it comes from a row click or from the menu side. selectPosition stores
 * the index and reports the old and new values to onSelect. The adapter issues no notify on
 * selection itself, so row colours change only when something rebinds the rows.
 */
package com.alvanex.app.features.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuBundleItemBinding
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.MenuBundle
import com.alvanex.style.ResourcesUtil

/**
 * Brand sidebar of the menu. Selecting a position reports (last position, new position, whether
 * the menu should follow, bundle); the last position is -1 before the first selection.
 */
class MenuBundleAdapter(
    private var items: List<MenuBundle>,
    private val onSelect: (Int, Int, Boolean, MenuBundle?) -> Unit,
) : RecyclerView.Adapter<BundleViewHolder>() {

    val bundles: List<MenuBundle> get() = items

    /**
     * Set while the menu scrolls because a bundle was picked, so the menu's scroll does not
     * select back.
     */
    var isBundleScroll = false

    var selectedPosition = -1
        private set

    /**
     * Replaces the whole list and redraws every row, but leaves selectedPosition unchanged.
     */
    fun setBundles(bundles: List<MenuBundle>) {
        items = bundles
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int, bundleClick: Boolean = true) {
        // Repeating the current index does nothing and fires no callback. So does an index outside
        // the list, such as the -1 that a detached holder reports.
        if (position == selectedPosition || position !in items.indices) return
        val last = selectedPosition
        selectedPosition = position
        onSelect(last, position, bundleClick, items[position])
    }

    /**
     * Clamped neighbour index: a selection of 3 gives 2, and a selection of 0 or -1 gives 0.
     */
    fun scrollLastPosition() = (selectedPosition - 1).coerceAtLeast(0)

    /**
     * With 5 items, a selection of 4 stays 4. On an empty list the result is -1, which
     * selectPosition ignores.
     */
    fun scrollNextPosition() = (selectedPosition + 1).coerceAtMost(items.size - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        val holder = BundleViewHolder(MenuBundleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The position is read at click time, so a recycled or moved holder still selects the row
        // it currently shows.
        holder.binding.root.clickWithTrigger { selectPosition(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        holder.bind(items.getOrNull(position))
        val selected = position == selectedPosition
        val context = holder.binding.root.context
        holder.binding.root.setBackgroundColor(ResourcesUtil.getColor(
            if (selected) R.color.primary_satisfied_button_fill else R.color.bundle_bar_background, context))
        holder.binding.tvBundleName.setTextColor(ResourcesUtil.getColor(
            if (selected) R.color.bundle_bar_selected_text else R.color.bundle_bar_text, context))
    }

    override fun getItemCount() = items.size
}
