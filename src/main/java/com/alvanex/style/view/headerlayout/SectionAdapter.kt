/*
 * RecyclerView adapter that keeps one SectionHolder per view type in holders and asks that holder
 * to build the floating header for a position.
 */
package com.alvanex.style.view.headerlayout

import android.view.ViewGroup

abstract class SectionAdapter<T: Any> : androidx.recyclerview.widget.RecyclerView.Adapter<SectionHolder>() {

    var holders: MutableMap<Int, SectionHolder> = mutableMapOf()

    /**
     * Returns null when no holder is registered for the view type.
     */
    fun getItemHolder(viewType: Int): SectionHolder? = if (holders.containsKey(viewType)) holders[viewType] else null

    fun onCreateHeaderViewHolder(viewType: Int, parent: ViewGroup): SectionHolder? = holders[viewType]?.createHeaderViewHolder(this, parent)

    fun onBindHeaderViewHolder(holder: SectionHolder?, position: Int) {
        if (holder is SectionHeaderHolder) {
            holder.bindHeader(this, position)
        }
    }
}
