/*
 * Wraps the layout_empty_holder layout in a SectionHolder. The constructor is private, so
 * instances come only from create, which inflates against parent without attaching to it.
 */
package com.alvanex.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alvanex.base.R
import com.alvanex.style.view.headerlayout.SectionHolder

class EmptySectionHolder private constructor(
    itemView: View
) : SectionHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): EmptySectionHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_empty_holder, parent, false)
            return EmptySectionHolder(view)
        }
    }
}
