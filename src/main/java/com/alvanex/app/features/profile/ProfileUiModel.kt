/*
 * Defines each row kind of the profile list as one sealed hierarchy, so a `when` over
 * ProfileUiModel must handle every kind. Each kind takes an optional id that defaults to null.
 */
package com.alvanex.app.features.profile

import com.alvanex.app.model.Order
import com.alvanex.base.model.Customer

sealed class ProfileUiModel {

    /**
     * Each subclass overrides this as a constructor property, so callers can read an id from any
     * row without knowing its kind.
     */
    abstract val id: String?

    data class CustomerHeader(
        val customer: Customer?,
        override val id: String? = null
    ) : ProfileUiModel()

    data class CustomerSetting(
        val customer: Customer?,
        override val id: String? = null
    ) : ProfileUiModel()

    data class RecentOrders(
        val order: Order,
        override val id: String? = null
    ) : ProfileUiModel()

    data class ShareAlvanex(
        val customer: Customer?,
        override val id: String? = null
    ) : ProfileUiModel()

    data class HistoryTitle(
        val title: String?,
        val isEmpty: Boolean = false,
        override val id: String? = null
    ) : ProfileUiModel()

    /**
     * order is the only var among these rows, so this row's order can be replaced in place while
     * page and lastCreatedAt stay fixed.
     */
    data class HistoryOrders(
        var order: Order,
        val page: Int? = null,
        val lastCreatedAt: String? = null,
        override val id: String? = null
    ) : ProfileUiModel()

    /**
     * key has no default, unlike the other rows' extra fields, so every error row must be built
     * with one.
     */
    data class LoadMoreError(
        val key: Int,
        override val id: String? = null
    ) : ProfileUiModel()

}
