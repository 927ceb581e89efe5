/*
 * Pages a customer's history orders with a date cursor rather than offsets. Page keys are indices
 * starting at 0, and cacheCreatedAt maps each index to the createdAt cursor sent as isBefore. A
 * page's cursor exists only once the page before it has loaded, so pages are fetched in order.
 */
package com.alvanex.app.features.profile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvanex.app.model.Order
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.loadResultError
import com.alvanex.app.restaurant.CustomerOrderType

class HistoryOrdersDataSource(
    private val repository: CombineRestApi,
    private val customerId: String?
) : PagingSource<Int, Order>() {
    private var PAGE_INDEX_STARTING = 0

    val PAGE_SIZE = 30
    /**
     * Index 0 never gets an entry, so the first request carries no isBefore.
     */
    private val cacheCreatedAt = mutableMapOf<Int, String>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            val pageIndex = params.key ?: PAGE_INDEX_STARTING
            val query = mutableMapOf<String, Any>(
                "limit" to PAGE_SIZE,
                "type" to CustomerOrderType.history
            )
            // A later page asks for the orders created before the last order of the page before it.
            cacheCreatedAt[pageIndex]?.let { query["isBefore"] = it }
            val res = repository.getOrders(customerId ?: "", query)
            // For example, if page 0 ends with an order created at T, T is stored under index 1,
            // and loading key 1 sends isBefore=T.
            res.lastOrNull()?.let { cacheCreatedAt[pageIndex + 1] = it.createdAt }
            LoadResult.Page(
                data = res,
                prevKey = if (pageIndex == PAGE_INDEX_STARTING) null else pageIndex - 1,
                nextKey = if (res.isNullOrEmpty()) null else pageIndex + 1
            )
        } catch (e: Exception) {
            loadResultError(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Order>): Int? = null
}
