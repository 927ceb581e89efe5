/*
 * Builds the paged rows of a customer's profile screen for Jetpack Paging. Page 1 fetches the
 * customer and their recent orders in parallel with one page of history orders, and later pages
 * fetch only history orders. History pages use a cursor: after each load, the createdAt of the
 * last history order is stored under the next page number in cacheCreatedAt, and it is sent as
 * "isBefore" when that page loads. Every built row is merged by id into caches, which a refresh
 * with a later key returns whole.
 */
package com.alvanex.app.features.profile.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.profile.ProfileUiModel
import com.alvanex.app.model.Order
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.loadResultError
import com.alvanex.app.restaurant.CustomerOrderType
import com.alvanex.base.model.Customer
import com.alvanex.network.resource.parseByNetwork
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProfileDataSource(
    private val repository: CombineRestApi,
    private val customerId: String?,
) : PagingSource<Int, ProfileUiModel>() {
    private val PAGE_INDEX_STARTING = 1
    private val caches = mutableListOf<ProfileUiModel>()
    /**
     * Maps a page number to the createdAt of the last history order on the page before it; entries
     * are only written in constructUiModels and only cleared by a page-1 refresh.
     */
    private val cacheCreatedAt = mutableMapOf<Int, String?>()
    /**
     * Lets Paging load the same key more than once from this source.
     */
    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProfileUiModel> {
        val page = params.key ?: PAGE_INDEX_STARTING
        try {
            val pageSize = params.loadSize
            var customerDeferred: Deferred<Customer?>? = null
            var recentOrdersDeferred: Deferred<List<Order>?>? = null

            if (page == PAGE_INDEX_STARTING) {
                // 第一次加載或重整時，加入客戶信息和近期訂單的請求
                customerDeferred = GlobalScope.async {
                    repository.getCustomer(customerId ?: "")
                }
                val recentOrderOptions = mapOf("type" to CustomerOrderType.recent)
                recentOrdersDeferred = GlobalScope.async {
                    repository.getOrders(customerId ?: "", recentOrderOptions)
                }
            }

            // Dropping the cursors here makes later pages follow the newly loaded first page
            // instead of the old one.
            if (page == PAGE_INDEX_STARTING && params is LoadParams.Refresh) {
                // clear cache if refresh
                cacheCreatedAt.clear()
            }

            // 歷史訂單的加載
            val historyOptions = mutableMapOf<String, Any>("limit" to pageSize, "type" to CustomerOrderType.history)
            // Example: page 1 has no cursor and gets the newest pageSize orders; if the last of
            // them has createdAt X, then cacheCreatedAt[2] = X and page 2 asks for orders before
            // X.
            val lastCreatedAt = cacheCreatedAt[page]
            if (lastCreatedAt != null) {
                historyOptions["isBefore"] = lastCreatedAt
            }

            val historyOrdersDeferred = GlobalScope.async {
                repository.getOrders(customerId ?: "", historyOptions)
            }

            val historyOrders: List<Order>? = historyOrdersDeferred.await()
            // A short page is taken as the end: with pageSize 20 and 12 orders returned, nextPage
            // is null.
            val shouldLoadMore = !historyOrders.isNullOrEmpty() && historyOrders.size >= pageSize
            val prePage = if (page == PAGE_INDEX_STARTING) null else page - 1
            val nextPage = if (shouldLoadMore) page + 1 else null

            // 處理客戶信息和近期訂單數據
            val customer = customerDeferred?.await()
            // The save is not awaited, so the page can return before it finishes; on pages after 1
            // customerDeferred is null and null is passed as is.
            GlobalScope.launch {
                CustomerCache.saveCustomer(
                    customer,
                    false
                )
            }
            val recentOrders = recentOrdersDeferred?.await()

            // 構建 UI 模型

            val uiModels = constructUiModels(
                customer,
                recentOrders,
                historyOrders,
                params,
                lastCreatedAt,
            )

            // A row whose id is already cached replaces the old row in place, and a new id is
            // appended, so caches keeps first-seen order.
            for (model in uiModels) {
                val findIndex = caches.find { m ->
                    model.id == m.id
                }
                if (findIndex != null) {
                    val toIndex = caches.indexOfFirst { m ->
                        m.id == model.id
                    }
                    caches[toIndex] = model
                } else {
                    caches.add(model)
                }
            }
            // A refresh with a key above 1 returns every cached row, not only this page's rows.
            val lastUiModels = if (params is LoadParams.Refresh && page > PAGE_INDEX_STARTING) {
                caches
            } else {
                uiModels
            }
            return LoadResult.Page(lastUiModels, prePage, nextPage)
        } catch (e: Exception) {
            // A failure on a later page becomes a LoadMoreError row after a 200 ms block of the
            // thread. Its nextKey is cacheCreatedAt.size + 1: with cursors stored for pages 2 and
            // 3, that is 3.
            if (page > PAGE_INDEX_STARTING) {
                Thread.sleep(200)
                val uiModels = listOf(ProfileUiModel.LoadMoreError(key = page))
                return LoadResult.Page(
                    uiModels,
                    page - 1,
                    cacheCreatedAt.size + 1
                )
            }
            // A failure on page 1 becomes an error result built by parseByNetwork.
            return LoadResult.Error<Int, ProfileUiModel>(parseByNetwork(e, loadResultError))
        }
    }

    // A refresh starts again from page 1: each refresh gets a new source, which holds no
    // cursors for the later pages.
    override fun getRefreshKey(state: PagingState<Int, ProfileUiModel>): Int? = null

    private fun constructUiModels(
        customer: Customer?,
        recentOrders: List<Order>?,
        historyOrders: List<Order>?,
        params: LoadParams<Int>,
        lastCreatedAt: String?,
    ): List<ProfileUiModel> {
        val uiModels: MutableList<ProfileUiModel> = mutableListOf()
        if (customer != null) {
            uiModels.add(ProfileUiModel.CustomerHeader(customer, customer.id))
        }

        recentOrders?.forEach { item ->
            uiModels.add(ProfileUiModel.RecentOrders(item, item.id))
        }


        if (customer != null) {
            uiModels.add(ProfileUiModel.ShareAlvanex(customer, customer.refer?.reward?.toString()))
            uiModels.add(ProfileUiModel.CustomerSetting(customer, id = customer.id))
            val title = ResourcesUtil.getString(R.string.past_order)
            // The flag is true only on the initial load (null key) when no history orders came
            // back.
            uiModels.add(ProfileUiModel.HistoryTitle(title, params.key == null && (historyOrders == null || historyOrders.isEmpty()), title))
        }
        historyOrders?.forEach { item ->
            uiModels.add(ProfileUiModel.HistoryOrders(item, params.key, lastCreatedAt, item.id))
        }

        val lastHistoryOrderCreatedAt = historyOrders?.lastOrNull()?.createdAt
        val nextPage = (params.key ?: PAGE_INDEX_STARTING) + 1
        // Only the first cursor written for a page is kept, so reloading a page does not move the
        // next one. An empty page stores null, which counts as unset here, so a later load can
        // still fill it.
        if (cacheCreatedAt[nextPage] == null) {
            cacheCreatedAt[nextPage] = lastHistoryOrderCreatedAt
        }
        return uiModels
    }
}
