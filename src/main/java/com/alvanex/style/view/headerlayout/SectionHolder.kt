/*
 * Base holder for section rows; by default it builds no header, returning null.
 */
package com.alvanex.style.view.headerlayout

import android.view.View
import android.view.ViewGroup

open class SectionHolder(view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

    open fun createHeaderViewHolder(adapter: SectionAdapter<*>, parent: ViewGroup): SectionHolder? { return null }
}
