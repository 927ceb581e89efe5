/*
 * Pages the customer's recent orders from the REST API in one request. load returns the whole list
 * as a single page, and getRefreshKey keeps refreshes starting from scratch.
 */
package com.alvanex.app.features.profile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvanex.app.model.Order
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.loadResultError
import com.alvanex.app.restaurant.CustomerOrderType

class RecentOrdersDataSource(
    private val repository: CombineRestApi,
    private val customerId: String?
) : PagingSource<Int, Order>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Order> {
        return try {
            // The load params are not read, so every load sends the same request, and a null
            // customerId is sent as an empty string.
            val result = repository.getOrders(customerId.orEmpty(), mapOf("type" to CustomerOrderType.recent))
            // Both keys are null, which tells Paging that no earlier or later pages exist.
            LoadResult.Page(
                data = result,
                prevKey = null,
                nextKey = null
            )
        } catch (e: Exception) {
            // Any exception becomes an error result, so the failure reaches the UI instead of
            // crashing the collector.
            return e.loadResultError()
        }
    }

    /**
     * A null refresh key makes each refresh call load again from the initial key.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? = null
}
