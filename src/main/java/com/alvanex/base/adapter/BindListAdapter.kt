/*
 * Shows a list with one layout per row: each row's inflated view and item go to an optional
 * listener via BindViewHolder, and setData replaces the whole list.
 */
package com.alvanex.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class BindListAdapter<V : View, T>(
    private var dataSet: List<T>?,
    @LayoutRes private val layoutId: Int,
    private val onBindViewListener: OnBindViewListener<V, T>?
) : RecyclerView.Adapter<BindViewHolder<V, T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder<V, T> {
        return BindViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as V
        )
    }

    override fun onBindViewHolder(holder: BindViewHolder<V, T>, position: Int) {
        holder.bind(dataSet?.get(position), onBindViewListener)
    }

    /**
     * A null list counts as empty, so rows are bound only while dataSet is set.
     */
    override fun getItemCount() = dataSet?.size ?: 0

    fun setData(data: List<T>?) {
        dataSet = data
        notifyDataSetChanged()
    }
}
