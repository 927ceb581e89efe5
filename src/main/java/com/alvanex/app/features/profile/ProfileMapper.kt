/*
 * Turns an order into the price and date strings shown on the profile.
 */
package com.alvanex.app.features.profile

import com.alvanex.app.model.Order
import com.alvanex.base.model.mapper.BaseMapper

class ProfileMapper : BaseMapper() {

    /**
     * Subtracts the customer adjustment from the total, treating a missing one as 0, and clamps
     * the result at zero; for example, total 500 with adjustment 700 shows 0.
     */
    fun mapOrderPrice(order: Order) = formatPriceByRestaurant(
        price = (order.total - (order.adjustments?.customer ?: 0)).let { if (it > 0) it else 0 },
        restaurant = order.restaurant
    )

    fun mapOrderCreatedAt(order: Order) =
        formatTime(isoString = order.createdAt, format = "M.dd.yyyy")
}
