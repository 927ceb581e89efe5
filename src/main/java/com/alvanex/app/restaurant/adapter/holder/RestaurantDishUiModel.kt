/*
 * Entries of the dish carousel. DishItem keeps the group and the nullable group index next to each
 * dish for event tagging.
 */
package com.alvanex.app.restaurant.adapter.holder

import com.alvanex.base.model.RestaurantDishItem
import com.alvanex.base.model.RestaurantRemoteGroup

sealed class RestaurantDishUiModel {

    data class DishItem(
        val dish: RestaurantDishItem,
        val group: RestaurantRemoteGroup,
        val groupIndex: Long?
    ) : RestaurantDishUiModel()
}
