/*
 * Marks a view type as a section header; bindHeader does nothing unless overridden.
 */
package com.alvanex.style.view.headerlayout

import android.view.View

open class SectionHeaderHolder(view: View) : SectionHolder(view) {

    /**
     * 绑定头布局
     */
    open fun bindHeader(adapter: SectionAdapter<*>, position: Int) {

    }
}
