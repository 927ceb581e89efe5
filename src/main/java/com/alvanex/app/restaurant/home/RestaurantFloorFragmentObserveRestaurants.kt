/*
 * Passes each paging snapshot from the view model into the adapter; a newer snapshot cancels an
 * unfinished submit.
 */
package com.alvanex.app.restaurant.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RestaurantFloorFragment.observeRestaurants() {
    restaurantViewModel.restaurants.collectLatest { data ->
        restaurantDisplayAdapter?.submitData(data)
    }
}
