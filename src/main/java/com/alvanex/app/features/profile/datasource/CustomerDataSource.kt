/*
 * Wraps a single customer fetch in a Paging source so a customer can be shown through the paging
 * pipeline. Each load requests the customer by id and returns it as a one-item page with no
 * neighbouring keys.
 */
package com.alvanex.app.features.profile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.loadResultError
import com.alvanex.base.model.Customer

class CustomerDataSource(
    private val repository: CombineRestApi,
    private val customerId: String?
) : PagingSource<Int, Customer>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Customer> {
        return try {
            val res = repository.getCustomer(customerId ?: "")
            val list = listOf(res)
            // Null previous and next keys tell Paging there is nothing before or after this page,
            // so only one request is made.
            LoadResult.Page(list, null, null)
        } catch (e: Exception) {
            // Any exception is handed to loadResultError rather than thrown out of load.
            loadResultError(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Customer>): Int? = null
}
