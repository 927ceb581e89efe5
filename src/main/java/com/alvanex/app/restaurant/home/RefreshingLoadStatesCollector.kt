/*
 * Sits between an upstream of paging load states and a downstream collector, and checks the
 * fragment's refresh layout on every emission before forwarding.
 */
package com.alvanex.app.restaurant.home

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only refresh-loading states while the pull-to-refresh layout is not already refreshing
class RefreshingLoadStatesCollector(
        private val downstream: FlowCollector<CombinedLoadStates>,
        private val fragment: RestaurantFloorFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val refreshLoadState = value.refresh
        // If the layout is missing, the comparison is false, so a missing layout counts as not
        // refreshing.
        val smartRefreshLayoutIsRefreshing = fragment.binding.srlFloorList?.state == RefreshState.Refreshing
        // NotLoading and Error refresh states are dropped, as is any Loading that arrives during a
        // user-started pull.
        if (refreshLoadState is LoadState.Loading && !smartRefreshLayoutIsRefreshing) {
            downstream.emit(value)
        }
    }
}
