/*
 * When a paging refresh reaches NotLoading, moves the floor list back to position 0 and makes it
 * visible again, undoing the alpha set by observeLoadStates.
 */
package com.alvanex.app.restaurant.home

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

internal suspend fun RestaurantFloorFragment.observeRefreshScroll() {
    restaurantDisplayAdapter?.loadStateFlow
        ?.distinctUntilChangedBy { it.refresh }
        ?.filter { it.refresh is LoadState.NotLoading }
        ?.collectLatest {
            binding.recyclerFloorList?.scrollToPosition(0)
            binding.recyclerFloorList?.alpha = 1.0f
        }
}
