/*
 * Sends a driver rating for an order through CombineRestApi and returns the Order that call
 * yields; it also formats an order's creation time and a tip amount for display.
 */
package com.alvanex.app.features.driver

import com.alvanex.app.model.Order
import com.alvanex.app.model.RatingReq
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.mapper.BaseMapper

import javax.inject.Inject

class DriverRatingUseCase @Inject constructor(private val repository: CombineRestApi): BaseUseCase() {
    suspend fun ratingDriver(orderId: String?, stars: Int, ratingSelectedItems: List<String>?, feeTip: Int?) : Order {
        val req = RatingReq(stars, ratingSelectedItems, "", feeTip)
        return repository.driverRating(orderId, req)
    }

    fun mapOrderCreatedAt(order: Order) : String {
        return BaseMapper().formatTime(order.createdAt, pattern = "M/dd")
    }

    /**
     * Formatting is delegated to BaseMapper together with the restaurant, which may be null.
     */
    fun mapFeeTipPrice(value: Int, restaurant: Restaurant?) : String? {
        return BaseMapper().formatPriceByRestaurant(value, restaurant)
    }
}
