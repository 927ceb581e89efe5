/*
 * Binds a section heading row of the history list. When isEmpty is true, an empty-state group is
 * shown under the title.
 */
package com.alvanex.app.features.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R

class HistoryTitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView = view.findViewById<TextView>(R.id.tv_history_title)
    private val groupEmptyView = view.findViewById<View>(R.id.group_history_empty)

    fun bind(title: String?, isEmpty: Boolean = false) {
        titleView.text = title ?: ""
        // isEmpty defaults to false, so a call with only a title hides the empty-state group. This
        // resets state on a reused holder.
        groupEmptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): HistoryTitleHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.profile_item_history_title, parent, false)
            return HistoryTitleHolder(view)
        }
    }
}
