/*
 * Supplies restaurant lists to the UI in two forms: a paged Flow built by a Paging 3 Pager, and
 * one-shot RxJava Singles that fetch restaurants and then the region of the first one. The Single
 * paths map each remote item through the mapper and split open restaurants that have groups into
 * one copy per group. They order every group by score with a random tagged/untagged interleave,
 * then append a final catch-all group. listRestaurants wraps the result in RestaurantUiModel
 * types, while getRestaurants emits the raw group, region and restaurant objects as Any.
 * Subscriptions are recorded in two fields so dispose() can cancel the restaurant and region
 * requests along with the base use case.
 */
package com.alvanex.app.restaurant

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restaurant.datasource.RestaurantDataSource
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.executor.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RestaurantUseCase @Inject constructor(
        private val repository: RestaurantRemote,
        private val dataSource: CombineRestApi,
        private val mapper: RestaurantMapper,
        posExecutionThread: PostExecutionThread
) : SingleUseCase<List<Any>, RestaurantUseCase.Params>(posExecutionThread) {

    /**
     * loc is forwarded unchanged to repository.getRestaurants, so a null Params and a null loc
     * both pass null.
     */
    data class Params(val loc: String?)

    /**
     * Set from doOnSubscribe in both Single paths; each new subscription replaces the previous
     * reference, and dispose() cancels whatever is stored.
     */
    private var disposeRegion: Disposable? = null
    private var disposeRestaurant: Disposable? = null

    override fun buildUseCaseObservable(params: Params?): Single<List<Any>> {
        return Single.create { }
    }

    fun getNearRestaurants(request: RestaurantRequest): Flow<PagingData<RestaurantUiModel>> {
        // Each pagingSourceFactory call builds a fresh RestaurantDataSource with the same request,
        // since Paging needs a new source after every invalidation; pages and the first load hold
        // 10 items, and the next page is requested when the user is within 1 item of the end.
        return Pager(
                config = PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 10),
                pagingSourceFactory = { RestaurantDataSource(dataSource, mapper, request) }
        ).flow
    }

    suspend fun getPickupRestaurants(loc: String?, search: String? = null): List<Restaurant> {
        return dataSource.getRestaurants(loc, search, 5)
    }

    fun listRestaurants(params: Params?): Single<Pair<String?, List<RestaurantUiModel>>> {
        return repository.getRestaurants(params?.loc)
                .doOnSubscribe {
                    disposeRestaurant = it
                }.flatMap { res ->
                    val list = res.map {
                        mapper.mapFromRemote(it)
                    }
                    val result = groupRestaurant(list)
                    // The region comes only from the first restaurant; an empty response or a
                    // first item without a region skips the region request and emits a null region
                    // id with the grouped list.
                    val regionId = if (res.isNotEmpty()) res[0]?.region?.id else null
                    if (regionId != null) {
                        repository.getRegions(regionId)
                                .doOnSubscribe {
                                    disposeRegion = it
                                }.flatMap {
                                    var listBanner = listOf<RestaurantUiModel>()
                                    // A banner row is prepended when the region has at least one
                                    // banner or a non-null motd; otherwise the list is just the
                                    // grouped restaurants.
                                    if (it.banners.isNullOrEmpty() && it.motd == null) {
                                        listBanner = listBanner + result
                                    } else {
                                        listBanner = listBanner + RestaurantUiModel.RestaurantBanner(it) + result
                                    }
                                    Single.just(Pair(regionId, listBanner))
                                }
                    } else {
                        Single.just(Pair(regionId, result))
                    }
                }
    }

    // Open restaurants with groups get one copy per group; all others end up in a trailing "other" group
    private fun groupRestaurant(restaurants: List<Restaurant>): List<RestaurantUiModel> {
        var result = listOf<Pair<RestaurantGroup?, List<Restaurant>>>()
        // Example: open A with groups g1 and g2, open B with g1, and closed C yield copies A@g1,
        // A@g2 and B@g1, while C goes to the trailing group.
        val needSplit = restaurants.filter { findNeedGroupRestaurant(it) }
        val deepCopy = needSplit.flatMap { restaurant ->
            restaurant.groups.orEmpty().map { networkGroup ->
                restaurant.deepCopy().also {
                    it.group = networkGroup
                }
            }
        }
        // Copies are bucketed by the group's zhCN name, so a null name becomes the key "null" and
        // different groups with the same name merge; each bucket takes the group object of its
        // first member, and sorting by index puts null indexes first.
        result = deepCopy.groupBy { it.group?.name?.zhCN.toString() }.map { pair ->
            val first = pair.value.first()
            val group = first.group
            Pair(group, shuffleRestaurants(pair.value))
        }.sortedBy {
            it.first?.index
        }
        val notNeedSplit = restaurants.filter { !findNeedGroupRestaurant(it) }
        // The catch-all group is appended after sorting, so it always comes last whatever its
        // fields hold, and it is added even when notNeedSplit is empty.
        result = result + listOf(Pair(
                RestaurantGroup(
                        InternationalizationContent(zhCN = "其他商家", zhTW = "其他商家", enUS = "OTHER RESTAURANTS"),
                        1000,
                        99999
                ), shuffleRestaurants(notNeedSplit)
        ))
        var uiModel = listOf<RestaurantUiModel>()
        // result always holds at least the catch-all group, so size 1 means no restaurant was
        // split and only vertical rows are emitted, with no category header; otherwise each group
        // gets a RestaurantCategory with its position, followed by its restaurants with their
        // position and the group size.
        if (result.size > 1) {
            uiModel = result.mapIndexed { index, pair ->
                val uiItem = mutableListOf<RestaurantUiModel>()
                pair.first?.let {
                    uiItem.add(RestaurantUiModel.RestaurantCategory(it, index))
                }
                uiItem.addAll(
                        pair.second.mapIndexed { idx, restaurant ->
                            RestaurantUiModel.RestaurantVertical(restaurant, idx, pair.second.size)
                        })
                return@mapIndexed uiItem.map {
                    it
                }
            }.flatten()
        } else if (result.size == 1) {
            uiModel = uiModel + result[0].second.mapIndexed { index, item ->
                RestaurantUiModel.RestaurantVertical(item, index, result[0].second.size)
            }
        }
        return uiModel
    }

    fun getRestaurants(params: Params?): Single<Pair<String?, List<Any>>> {
        return buildObservable(params)
    }

    private fun buildObservable(params: Params?): Single<Pair<String?, List<Any>>> {
        return repository.getRestaurants(params?.loc)
                .doOnSubscribe {
                    disposeRestaurant = it
                }.flatMap { res ->
                    val list = res.map {
                        mapper.mapFromRemote(it)
                    }
                    val result = groupRestaurants(list)
                    val regionId = if (res.isNotEmpty()) res[0]?.region?.id else null
                    if (regionId != null) {
                        repository.getRegions(regionId)
                                .doOnSubscribe {
                                    disposeRegion = it
                                }.flatMap {
                                    var listBanner = listOf<Any>()
                                    if (it.banners.isNullOrEmpty() && it.motd == null) {
                                        listBanner = listBanner + result
                                    } else {
                                        // Unlike listRestaurants, the region object itself goes
                                        // first in the list rather than a wrapped banner model.
                                        listBanner = listBanner + it + result
                                    }
                                    Single.just(Pair(regionId, listBanner))
                                }
                    } else {
                        Single.just(Pair(regionId, result))
                    }
                }
    }

    /**
     * Same grouping as groupRestaurant, but each group object is followed directly by its
     * Restaurant items in a flat List<Any>; with only the catch-all group, just its restaurants
     * are returned.
     */
    private fun groupRestaurants(restaurants: List<Restaurant>): List<Any> {
        var result = listOf<Pair<RestaurantGroup?, List<Restaurant>>>()
        val needSplit = restaurants.filter { findNeedGroupRestaurant(it) }
        val deepCopy = needSplit.flatMap { restaurant ->
            restaurant.groups.orEmpty().map { networkGroup ->
                restaurant.deepCopy().also {
                    it.group = networkGroup
                }
            }
        }
        result = deepCopy.groupBy { it.group?.name?.zhCN.toString() }.map { pair ->
            val first = pair.value.first()
            val group = first.group
            Pair(group, shuffleRestaurants(pair.value))
        }.sortedBy {
            it.first?.index
        }
        val notNeedSplit = restaurants.filter { !findNeedGroupRestaurant(it) }
        result = result + listOf(Pair(
                RestaurantGroup(
                        InternationalizationContent(zhCN = "其他商家", zhTW = "其他商家", enUS = "OTHER RESTAURANTS"),
                        1000,
                        99999
                ), shuffleRestaurants(notNeedSplit)
        ))
        var listModel = listOf<Any>()
        if (result.size > 1) {
            listModel = result.flatMap {
                val list = mutableListOf<Any>()
                it.first?.let { group -> list.add(group) }
                list.addAll(it.second)
                list.map { item -> item }
            }
        } else if (result.size == 1) {
            listModel = result[0].second
        }
        return listModel
    }

    // Highest score first; within a score, tagged and untagged restaurants (each sorted by zscore)
    // are interleaved in random order
    private fun shuffleRestaurants(restaurants: List<Restaurant>): List<Restaurant> {
        // Score keys are the string form of score and are sorted descending as strings. Within a
        // score, the lists are merged round-robin: with the shuffled order untagged [U1] then
        // tagged [T1, T2] the output is U1, T1, T2, and with the order reversed it is T1, U1, T2.
        return restaurants.groupBy { it.score.toString() }.toList()
                .sortedByDescending { it.first }
                .flatMap { scoreToRestaurant ->
                    scoreToRestaurant.second.groupBy { it.tags.isNullOrEmpty() }
                            .toList()
                            .shuffled()
                            .map { it.second.sortedBy { restaurant -> restaurant.zscore } }
                            .let {
                                // maxSize is the length of the longest list; getOrNull with
                                // mapNotNull skips lists that have already run out.
                                val maxSize = it.maxByOrNull { group -> group.size }?.size ?: 0
                                (0 until maxSize).flatMap { index -> it.mapNotNull { it.getOrNull(index) } }
                            }
                }
    }

    /**
     * True only when the groups list is non-null and non-empty and both closed and isClosed are
     * null; any set closed value sends the restaurant to the catch-all group.
     */
    private fun findNeedGroupRestaurant(restaurant: Restaurant): Boolean {
        if (restaurant.groups != null &&
                restaurant.groups?.size != 0 &&
                restaurant.closed == null &&
                restaurant.isClosed == null) {
            return true
        }
        return false
    }

    /**
     * Disposes the base use case first, then the last recorded restaurant and region
     * subscriptions; null fields mean nothing was subscribed yet.
     */
    override fun dispose() {
        super.dispose()
        disposeRestaurant?.dispose()
        disposeRegion?.dispose()
    }

    /**
     * A restaurant counts as closed here when its closed field is set or the mapper yields a
     * non-null closed value, which is a different test from the closed and isClosed check used for
     * grouping.
     */
    fun isClosed(item: Restaurant): Boolean {
        return item.closed != null || mapper.mapClosed(item) != null
    }
}
