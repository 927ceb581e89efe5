/*
 * Holds a row's typed view and passes it, with its item, to the bind listener if one is given.
 */
package com.alvanex.base.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BindViewHolder<V : View, T> constructor(val view:V) : RecyclerView.ViewHolder(view) {

    fun bind(value: T?, bindViewListener: OnBindViewListener<V, T>?) {
        bindViewListener?.onBindView(view, value)
    }
}
