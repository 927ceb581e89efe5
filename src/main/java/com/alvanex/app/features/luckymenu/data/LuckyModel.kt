/*
 * Mutable holder for a price string, restaurant name, tags, delivery text, refresh and selection
 * flags and optional internationalized name content; a fresh instance has isRefresh true and price
 * "$0.00".
 */
package com.alvanex.app.features.luckymenu.data

import com.alvanex.base.model.InternationalizationContent

data class LuckyModel(
    var isRefresh: Boolean = true,
    var price: String = "$0.00",
    var restaurantName: String? = "",
    var restaurantTags: String? = "",
    var deliveryText: String? = "",
    var clickRefresh: Boolean = false,
    var hasSelected: Boolean = false,
    var restaurantNameContent: InternationalizationContent? = null
)
