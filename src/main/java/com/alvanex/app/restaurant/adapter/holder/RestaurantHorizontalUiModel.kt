/*
 * Entries of a horizontal restaurant row are either a restaurant card or a trailing more card, and
 * both keep their group and optional groupIndex for navigation and analytics.
 */
package com.alvanex.app.restaurant.adapter.holder

import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantRemoteGroup

sealed class RestaurantHorizontalUiModel {
    data class RestaurantItem(
        val restaurant: Restaurant,
        val group: RestaurantRemoteGroup,
        val groupIndex: Long?
    ) : RestaurantHorizontalUiModel()

    data class RestaurantMore(
        val group: RestaurantRemoteGroup,
        val groupIndex: Long?
    ) : RestaurantHorizontalUiModel()
}
