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

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            // The first load has no key, so it starts at index 0.
            val pageIndex = params.key ?: PAGE_INDEX_STARTING
            val query = mapOf(
                "limit" to PAGE_SIZE,
                "type" to CustomerOrderType.history
            )
            val res = repository.getOrders(customerId ?: "", query)
            // Paging stops going back at the starting index and stops going forward once a request
            // returns no orders.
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
