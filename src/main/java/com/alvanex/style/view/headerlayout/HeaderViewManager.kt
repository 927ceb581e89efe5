/*
 * Contract through which SectionHeaderManager reads the first visible position, then adds, shifts
 * or removes the floating header view.
 */
package com.alvanex.style.view.headerlayout

import android.view.View
import android.view.ViewGroup

interface HeaderViewManager {
    fun getFirstVisiblePos(): Int
    fun getHeaderViewParent(): ViewGroup
    fun addHeaderView(headerView: View, nextHeaderPos: Int)
    fun removeHeaderView()
    fun translateHeaderView(nextHeaderPos: Int)
    fun checkFirstVisiblePos()
}
