/*
 * Ends the floor list's pull-to-refresh spinner each time the adapter reports updated pages.
 */
package com.alvanex.app.restaurant.home

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RestaurantFloorFragment.collectDataRefresh() {
    restaurantDisplayAdapter?.onPagesUpdatedFlow?.collectLatest {
        binding.srlFloorList?.finishRefresh()
    }
}
