/*
 * Adapts a navigation section into a RecyclerView list. The item count is the size of the
 * section's items, or zero when the section or its list is null. Each holder receives the whole
 * section plus its position, and shares the same translate callback.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.features.menu.data.MenuUiModel

class MenuNavigationAdapter(
    var uiModel: MenuUiModel.MenuNavigationSection?,
    private val translate: (Int, Int, Boolean) -> Unit,
) :
    RecyclerView.Adapter<MenuNavigationItemHolder>() {


    /**
     * Moves the selection from the current selected position to [position] when it differs
     */
    fun selectSelection(position: Int?) {
        // The method does nothing for a null target or the current position. For example, if
        // position 2 is selected and position 5 is passed, it calls translate(2, 5, false); a null
        // current selection sends 0 as the old position.
        if (uiModel?.selectedPosition != position && position != null) {
            val oldSelected = uiModel?.selectedPosition
            translate(
                oldSelected ?: 0,
                position,
                false
            )
            // This full refresh rebinds every item.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuNavigationItemHolder {
        return MenuNavigationItemHolder.create(parent, translate)
    }

    override fun onBindViewHolder(
        holder: MenuNavigationItemHolder,
        position: Int
    ) {
        holder.bind(this.uiModel, position)
    }

    override fun getItemCount(): Int = uiModel?.items?.size?:0
}
