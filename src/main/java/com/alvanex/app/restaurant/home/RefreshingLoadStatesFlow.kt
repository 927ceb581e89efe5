/*
 * Cold flow that sends each collection of the upstream load states through the refreshing filter.
 */
package com.alvanex.app.restaurant.home

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshingLoadStatesFlow(
    private val upstream: Flow<CombinedLoadStates>,
    private val fragment: RestaurantFloorFragment
) : Flow<CombinedLoadStates> {
    /**
     * Each collect starts a fresh upstream collection with its own filter.
     */
    override suspend fun collect(
        collector: FlowCollector<CombinedLoadStates>
    ) = upstream.collect(
        RefreshingLoadStatesCollector(collector, fragment)
    )
}
