/*
 * Sealed set of group states for the menu, each carrying an optional OrderGroup; only None also
 * holds a Restaurant and defaults its group to null.
 */
package com.alvanex.app.features.menu.data

import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.Restaurant

sealed class MenuGroupStatus {
    /**
     * Abstract, so callers can read groupInfo from any state without a when.
     */
    abstract val groupInfo: OrderGroup?
    data class None(
        val restaurant: Restaurant?,
        override val groupInfo: OrderGroup? = null
    ): MenuGroupStatus()

    data class SameGroup(
        override val groupInfo: OrderGroup?
    ): MenuGroupStatus()
    
    data class SameShareGroup(
        override val groupInfo: OrderGroup?
    ): MenuGroupStatus()

    data class DiffGroup(
        override val groupInfo: OrderGroup?
    ): MenuGroupStatus()

    data class DiffShareGroup(
        override val groupInfo: OrderGroup?
    ): MenuGroupStatus()
}
