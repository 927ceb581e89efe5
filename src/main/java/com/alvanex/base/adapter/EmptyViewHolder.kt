/*
 * Wraps the layout_empty_holder layout in a plain RecyclerView holder. Instances come only from
 * create, which inflates against parent for layout params and leaves attaching to RecyclerView.
 */
package com.alvanex.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.base.R

class EmptyViewHolder private constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_empty_holder, parent, false)
            return EmptyViewHolder(view)
        }
    }
}
