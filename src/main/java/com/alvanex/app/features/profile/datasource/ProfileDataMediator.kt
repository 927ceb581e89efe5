/*
 * Pages a customer's profile screen: the customer header, recent orders and a paged order history
 * come from the REST API, and each history order's page keys and creation time are kept in the
 * Room database. load turns the load type into a page number and an "isBefore" cursor taken from
 * the keys of the edge or anchor item. It then fetches the data, rewrites the keys and sends the
 * built UI models through a conflated channel. MediatorDataSource, made by getDataSource, reads
 * its pages from that channel rather than from the database, so the mediator's send releases each
 * waiting source load.
 */
package com.alvanex.app.features.profile.datasource

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.alvanex.app.R
import com.alvanex.app.data.AppDatabase
import com.alvanex.app.features.profile.ProfileUiModel
import com.alvanex.app.features.profile.datasource.db.RemoteKeys
import com.alvanex.app.model.Order
import com.alvanex.app.restaurant.CustomerOrderType
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.loadResultError
import com.alvanex.base.model.Customer
import com.alvanex.network.resource.parseByNetwork
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalPagingApi::class)
class ProfileDataMediator(
    private val repository: CombineRestApi,
    private val customerId: String?,
    private val database: AppDatabase
) : RemoteMediator<Int, ProfileUiModel>() {

    /**
     * Page 1 is the only page that also fetches the customer and the recent orders.
     */
    private val PAGE_INDEX_STARTING = 1

    private var nextKey = null as Int?
    private var prevKey = null as Int?
    private var lastOrderCreatedAt: String? = null
    private var endOfPaginationReached = false

    /**
     * Accumulates models across loads and is emptied on REFRESH.
     */
    private var _cacheModel = mutableListOf<ProfileUiModel>()

    private var uiModels = emptyList<ProfileUiModel>()

    /**
     * CONFLATED means send never suspends and replaces any list not yet received, so only the
     * newest list reaches the source.
     */
    private val _channel: Channel<List<ProfileUiModel>> = Channel(Channel.CONFLATED)

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ProfileUiModel>
    ): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> {
                val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
                lastOrderCreatedAt = remoteKeys?.createdAt
                // nextKey minus 1 recovers the anchor's own page, e.g. an order stored with
                // nextKey 3 reloads page 2; with no keys, or a null nextKey, it falls back to page
                // 1.
                remoteKeys?.nextKey?.minus(1) ?: PAGE_INDEX_STARTING
            }
            LoadType.PREPEND -> {
                val remoteKeys = getRemoteKeyForFirstItem(state)
                var prevPage: Int? = null
                if (remoteKeys != null) {
                    // We must explicitly check if page key is `null` when prepending,
                    // since a null key means we've reached the end of pagination for prepend.
                    prevPage = remoteKeys.prevKey ?: return MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                    lastOrderCreatedAt = remoteKeys.createdAt
                }
                // No keys for the first item means nothing is loaded yet, so page 1 is used.
                prevPage ?: PAGE_INDEX_STARTING
            }
            LoadType.APPEND -> {
                val remoteKeys = getRemoteKeyForLastItem(state)
                // We must explicitly check if page key is `null` when appending,
                // since a null key means we've reached the end of pagination for
                // append.
                val nextKey = remoteKeys?.nextKey
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                lastOrderCreatedAt = remoteKeys.createdAt
                nextKey
            }
        }

        // A null customerId is sent as an empty string.
        val uCustomerId = customerId ?: ""
        return withContext(Dispatchers.Default) {
            try {
                var customerEntity: Customer? = null
                var recentOrdersEntity: List<Order>? = null
                // Only page 1 gets the header and recent orders, so those rows appear once, at the
                // top.
                if (page == PAGE_INDEX_STARTING) {
                    customerEntity = withContext(Dispatchers.IO) {
                        repository.getCustomer(
                            uCustomerId,
                        )
                    }
                    recentOrdersEntity = withContext(Dispatchers.IO) {
                        repository.getOrders(
                            uCustomerId,
                            mapOf("type" to CustomerOrderType.recent)
                        )
                    }
                }

                // The cursor is added only when known, so a first load asks for the newest history
                // orders.
                val params = mutableMapOf<String, Any>(
                    "limit" to state.config.pageSize,
                    "type" to CustomerOrderType.history,
                ).apply {
                    lastOrderCreatedAt?.let {
                        put("isBefore", it)
                    }
                }

                val orders = withContext(Dispatchers.IO) {
                    repository.getOrders(
                        uCustomerId,
                        params
                    )
                }

                // A short page ends paging, e.g. pageSize 20 and 13 orders returned; exactly 20
                // allows another fetch, which may come back empty.
                endOfPaginationReached =
                    orders.isNullOrEmpty() || (orders.size < state.config.pageSize)

                uiModels = constructUiModels(
                    customer = customerEntity,
                    recentOrders = recentOrdersEntity,
                    historyOrders = orders
                )

                // Old keys are cleared before the new ones are written so lookups cannot find keys
                // from a previous refresh.
                if (loadType == LoadType.REFRESH) {
                    database.remoteKeysDao().clearRemoteKeys()
                    _cacheModel.clear()
                }

                // All orders of a page share these keys, e.g. page 3 not at the end gives prevKey
                // 2 and nextKey 4.
                prevKey = if (page == PAGE_INDEX_STARTING) null else page - 1
                nextKey = if (endOfPaginationReached) null else page + 1

                val keys = orders.map {
                    // Each key keeps its own order's createdAt so a later load anchored on that
                    // order asks for orders before it.
                    RemoteKeys(dataId = it.id, prevKey = prevKey, nextKey = nextKey, createdAt = it.createdAt)
                }
                database.remoteKeysDao().insertAll(keys)

                // A model equal to a cached one replaces it in place; otherwise it is appended.
                for (model in uiModels) {
                    val index = _cacheModel.indexOf(model)
                    if (index > -1) {
                        _cacheModel[index] = model
                    } else {
                        _cacheModel.add(model)
                    }
                }

                _channel.send(uiModels)

                MediatorResult.Success(
                    endOfPaginationReached = endOfPaginationReached,
                )
            } catch (exception: Exception) {
                // Any failure, network or database, is reported to Paging as an error result.
                MediatorResult.Error(exception)
            }
        }
    }

    /**
     * Each call builds a new source over the same channel, so sources alive at once would compete
     * for each list.
     */
    fun getDataSource(): PagingSource<Int, ProfileUiModel> = MediatorDataSource(_channel)

    inner class MediatorDataSource(private val channel: Channel<List<ProfileUiModel>>) :
        PagingSource<Int, ProfileUiModel>() {

        // Last key this source has served from the channel.
        private var curPage = PAGE_INDEX_STARTING

        // Lets Paging request the same key again, as happens after a refresh starting from page 1.
        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProfileUiModel> = try {
            val key = params.key ?: PAGE_INDEX_STARTING
            // A key ahead of curPage gets an empty page at once, e.g. curPage 1 and key 2 give
            // prevKey null and nextKey 2.
            if (key > curPage) {
                val page = curPage
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = page + 1
                )
            } else {
                // Suspends until the mediator sends; a closed channel yields null, an empty page
                // and no next key.
                val countries = channel.receiveCatching().getOrNull()
                curPage = key
                LoadResult.Page(
                    data = countries ?: emptyList(),
                    prevKey = if (key == 1) null else key - 1,
                    nextKey = if (countries.isNullOrEmpty()) null else key + 1
                )
            }
        } catch (exception: Exception) {
            // Handle errors in this block and return LoadResult.Error for expected errors.
            LoadResult.Error(parseByNetwork(exception, loadResultError))
        }

        // A null refresh key restarts the source at page 1.
        override fun getRefreshKey(state: PagingState<Int, ProfileUiModel>): Int? = null

    }


    /**
     * Rows go header, recent orders, share row and past-order title (these two only with a
     * customer), then history orders; later pages carry only history orders.
     */
    fun constructUiModels(
        customer: Customer?,
        recentOrders: List<Order>?,
        historyOrders: List<Order>?
    ) = mutableListOf<ProfileUiModel>().apply {
        customer?.let {
            add(ProfileUiModel.CustomerHeader(it))
        }
        recentOrders?.let { list ->
            list.forEach {
                add(ProfileUiModel.RecentOrders(it))
            }
        }
        customer?.let {
            add(ProfileUiModel.ShareAlvanex(it))
            add(ProfileUiModel.HistoryTitle(ResourcesUtil.getString(R.string.past_order), false))
        }
        historyOrders?.let { list ->
            list.forEach {
                add(ProfileUiModel.HistoryOrders(it))
            }
        }
    }


    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, ProfileUiModel>): RemoteKeys? {
        // Takes the last item of the last non-empty page.
        val lastItem = state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull() ?: return null

        return if (lastItem is ProfileUiModel.HistoryOrders) {
            val id = lastItem.order.id
            database.remoteKeysDao().remoteKeysRepoId(id)
        } else {
            RemoteKeys("", prevKey = prevKey, nextKey = nextKey, createdAt = null)
        }
    }

    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, ProfileUiModel>):
            RemoteKeys? {
        // Same lookup as for the last item, applied to the first item of the first non-empty page.
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()?.let {
            if (it is ProfileUiModel.HistoryOrders) {
                val id = it.order.id
                database.remoteKeysDao().remoteKeysRepoId(id)
            } else {
                RemoteKeys("", prevKey = prevKey, nextKey = nextKey, createdAt = null)
            }
        }
    }

    private suspend fun getRemoteKeyClosestToCurrentPosition(
        state: PagingState<Int, ProfileUiModel>
    ): RemoteKeys? {
        // Without an anchor position this returns null, and REFRESH starts at page 1; a history
        // order with a null id also yields null.
        return state.anchorPosition?.let { position ->
            val item = state.closestItemToPosition(position)
            if (item is ProfileUiModel.HistoryOrders) {
                item.order.id?.let { id ->
                    database.remoteKeysDao().remoteKeysRepoId(id)
                }
            } else {
                RemoteKeys("", prevKey = prevKey, nextKey = nextKey, createdAt = null)
            }
        }
    }

}
