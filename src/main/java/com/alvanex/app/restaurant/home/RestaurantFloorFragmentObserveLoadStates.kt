/*
 * Sets the floor list's alpha to 0 each time the adapter's refresh state turns to Loading;
 * observeRefreshScroll sets it back to 1.
 */
package com.alvanex.app.restaurant.home

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

internal suspend fun RestaurantFloorFragment.observeLoadStates() {
    restaurantDisplayAdapter?.loadStateFlow
        ?.distinctUntilChangedBy { it.refresh }
        ?.filter { it.refresh is LoadState.Loading }
        ?.collectLatest {
            binding.recyclerFloorList?.alpha = 0f
        }
}
