/*
 * Turns cursor-paged restaurant groups into a flat list of UI rows for Paging 3. load works out a
 * location, builds the query map from the request and from per-page cursor and group-id caches,
 * and then either fetches groups or, on the first refresh, wraps preset restaurants. On the first
 * load it adds head rows (region banner, cuisine tag, category header) before constructGroupModel
 * turns each group into rows by its type. constructJumpGroups must run before the rows are built,
 * because each category header captures the jumpGroups list it produces. restaurantsLastSize
 * carries a running restaurant position across groups and pages, and a header resets it.
 */
package com.alvanex.app.restaurant.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.loadResultError
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.model.LuckRecommendBean
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.base.model.RestaurantRemoteGroup
import com.alvanex.base.model.localize
import com.alvanex.monitor.firebase.FirebaseBaseEvent
import com.alvanex.network.resource.parseByNetwork
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Keys are page numbers starting at 1; the server cursor for each page is held in cacheCursor
 * rather than in the key.
 */
class RestaurantDataSource constructor(
    private val repository: CombineRestApi,
    private val mapper: RestaurantMapper,
    private val request: RestaurantRequest
) : PagingSource<Int, RestaurantUiModel>() {
    /* 索引页码起始值 */
    private val PAGE_INDEX_STARTING = 1

    /* 游标分页缓存 */
    private val cacheCursor = mutableMapOf<Int, String>()
    /**
     * Group id to send with page N, stored next to the cursor when page N-1 finishes; the value
     * may be null.
     */
    private val cacheGroupId = mutableMapOf<Int, String?>()

    /**
     * 基础列表里每个组间离的餐厅.
     * 遇到组名则重置为 0.
     */
    private var restaurantsLastSize = 0
    /**
     * One entry per kept remote group, holding the list position where its rows are predicted to
     * start. It is rebuilt on every page and handed to each category header added after that.
     */
    private var jumpGroups: List<RestaurantGroup>? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RestaurantUiModel> {
        // A null key on the initial load maps to page 1.
        val step = params.key ?: PAGE_INDEX_STARTING
        // Only a refresh at page 1 counts as a first load, so an append or prepend with key 1
        // keeps the caches and the head rows out.
        val isFirstLoad = step == PAGE_INDEX_STARTING && params is LoadParams.Refresh
        if (isFirstLoad) {
            cacheCursor.clear()
            cacheGroupId.clear()
            restaurantsLastSize = 0
        }
        // Falls back to the cached address coordinates joined by a comma, so [a, b] becomes "a,b".
        // It may still be null and is put into the queries anyway.
        val location = request.location ?: GlobalScope.async {
            AddressCache.getAddressSuspend()?.location?.coordinates?.joinToString(",")
        }.await()
        val queries = mutableMapOf<String, String?>("location" to location)
        request.cuisine?.tag?.let { queries["cuisine"] = it }
        // A group id cached for this page wins; request.groupId is used only when the cache has no
        // non-null entry for the step.
        cacheGroupId[step]?.let { queries["groupId"] = it } ?: request.groupId?.let { queries["groupId"] = it }
        // Page 1 carries no cursor; every later page sends the cursor stored by the page before
        // it.
        cacheCursor[step]?.let { queries["cursor"] = it }

        return try {
            // On the first refresh, preset restaurants skip the network and become a single group.
            val restaurantGroups = if (isFirstLoad && !request.restaurants.isNullOrEmpty()) {
                listOf(
                    RestaurantRemoteGroup(
                        request.restaurants
                    )
                )
            } else {
                repository.getNearRestaurants(queries)
            }
            val models: MutableList<RestaurantUiModel> = mutableListOf()
            // >> HEAD:
            if (isFirstLoad && request.isRegion) {
                // The loop keeps looking while regionId is null or empty, taking the region id of
                // the first restaurant in each non-empty group.
                var regionId: String? = null
                restaurantGroups?.forEach {
                    if (regionId.isNullOrEmpty()) {
                        it.restaurants?.takeIf { it.isNotEmpty() }?.let { restaurants ->
                            regionId = restaurants[0].region?.id
                        }
                    }
                }
                regionId?.takeIf { it.isNotEmpty() }?.let {
                    val region = GlobalScope.async {
                        repository.getRegion(it)
                    }.await()
                    // A banner row is added only when the region has banners or a motd.
                    if (region != null && (region.banners.isNullOrEmpty().not() || region.motd != null)) {
                        models.add(RestaurantUiModel.RestaurantBanner(region))
                    }
                }
            }

            // Head rows come before the group rows, and only on the first load.
            if (isFirstLoad) {
                request.cuisine?.let { models.add(RestaurantUiModel.RestaurantCuisineTag(it)) }
                request.groupName?.let { groupName ->
                    models.add(
                        RestaurantUiModel.RestaurantCategory(
                            RestaurantGroup(
                                groupName = groupName,
                                image = request.groupImage,
                                description = request.groupDesc
                            ),
                            0,
                            null,
                            null,
                            true
                        )
                    )
                }
            }
            // << HEAD

            // >> CONTENT:
            constructGroupModel(restaurantGroups, models, isFirstLoad, request.restaurants)
            // << CONTENT

            // >> TAIL:
            val nextCursor = restaurantGroups?.getOrNull(restaurantGroups.lastIndex)
            // The cursor comes from the last group of the page; on the first load the caller's
            // request.cursor is the fallback.
            val newCursor = nextCursor?.cursor ?: if (isFirstLoad) request.cursor else null
            val prevKey = if (step == PAGE_INDEX_STARTING) {
                null
            } else {
                step - 1
            }

            // A null or empty cursor ends paging. Otherwise the cursor and group id are stored
            // under the next step, so page 1 ending with cursor "c" sets cacheCursor[2] = "c" and
            // returns nextKey 2.
            val nextKey = if (newCursor.isNullOrEmpty()) {
                null
            } else {
                val nextStep = step + 1
                cacheCursor[nextStep] = newCursor
                cacheGroupId[nextStep] = nextCursor?.groupId
                nextStep
            }
            // << TAIL

            if (isFirstLoad && models.isEmpty()) {
                throw NoSuchElementException()
            }
            logPoolEvent(models)
            LoadResult.Page(
                data = models,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure after page 1 returns a page holding one error row. With cursors stored for
            // steps 2 and 3 and step 3 failing, cacheCursor.size + 1 = 3, so nextKey points back
            // at the failed step. Thread.sleep blocks the calling thread for 300 ms.
            if (step > PAGE_INDEX_STARTING) {
                Thread.sleep(300)
                LoadResult.Page(
                    listOf(RestaurantUiModel.RestaurantLoadMoreError(step)),
                    step - 1,
                    cacheCursor.size + 1
                )
            } else {
                // A failure on the first page becomes an Error mapped through parseByNetwork.
                LoadResult.Error(parseByNetwork(e, loadResultError))
            }
        }
    }

    /* 列表中有拼单餐厅时记录曝光事件 */
    private fun logPoolEvent(models: List<RestaurantUiModel>) {
        // The event is logged at most once per loaded page, when any vertical or horizontal row
        // has a restaurant with a pool.
        if (models.any {
                when (it) {
                    is RestaurantUiModel.RestaurantVertical -> it.restaurant.pool != null
                    is RestaurantUiModel.RestaurantHorizontal -> it.restaurants.any { it.pool != null }
                    else -> false
                }
            }
        ) {
            AnalyticsFacade.logEvent(FirebaseBaseEvent(), "r_pool_view")
        }
    }

    /* 有分组信息的数据建模 */
    private fun constructGroupModel(
        restaurantGroups: List<RestaurantRemoteGroup>?,
        models: MutableList<RestaurantUiModel>,
        isFirstLoad: Boolean,
        restaurants: List<Restaurant>?
    ) {
        // Vertical and horizontal groups with null or empty restaurants are dropped; groups of
        // every other type are kept whatever their content.
        val filterGroups = restaurantGroups?.filter {
            if (listOf("horizontal", "vertical").contains(it.type)) {
                it.restaurants.isNullOrEmpty().not()
            } else {
                true
            }
        }
        // Positions are predicted from filterGroups before any row of this page is added, so
        // headers built below see the new list.
        constructJumpGroups(models, filterGroups)
        filterGroups?.forEachIndexed { index: Int, restaurantGroup: RestaurantRemoteGroup ->
            when (restaurantGroup.type) {
                // type=vertical一致,分组餐厅更多判断
                "vertical" -> {
                    constructRestaurantVertical(models, restaurantGroup, index, isFirstLoad)
                    // The "more" row is added only on the first load, for a vertical group that
                    // has a next page and is not the last group of the page.
                    if (index != filterGroups.size - 1 && restaurantGroup.hasNextPage == true && isFirstLoad) {
                        models.add(
                            RestaurantUiModel.RestaurantVerticalMore(
                                restaurantGroup,
                                index.toLong()
                            )
                        )
                    }
                }
                "horizontal" -> {
                    // When the request carries preset restaurants, horizontal groups are shown as
                    // vertical rows with no header. This check uses request.restaurants, so it
                    // also applies to later pages.
                    if (restaurants != null) {
                        constructRestaurants(models, restaurantGroup, index)
                    } else {
                        constructRestaurantHorizontal(
                            models,
                            restaurantGroup,
                            index,
                            isFirstLoad
                        )
                    }
                }
                "food" -> {
                    // A food group adds its header and dish row only when items is non-empty.
                    val items = restaurantGroup.data?.items
                    if (!items.isNullOrEmpty()) {
                        constructGroupCategory(models, restaurantGroup, index)
                        models.add(
                            RestaurantUiModel.RestaurantDish(
                                items,
                                restaurantGroup,
                                index.toLong()
                            )
                        )
                    }
                }
                "plan" -> {
                    constructGroupCategory(models, restaurantGroup, index)
                    restaurantGroup.data?.plan?.let { models.add(RestaurantUiModel.RestaurantPlan(it)) }
                }
                "lucky" -> {
                    constructGroupCategory(models, restaurantGroup, index)
                    val title = restaurantGroup.data?.name?.localize()
                    val subTitle = restaurantGroup.data?.button?.localize()
                    if (title != null && subTitle != null) {
                        models.add(RestaurantUiModel.RestaurantLucky(title, subTitle))
                    }
                }
                "lucky-v2" -> {
                    val title = restaurantGroup.name?.localize()
                    if (title != null) {
                        // Keeps only restaurants with more than one item, in reversed order; this
                        // type adds no header.
                        val list = restaurantGroup.restaurants?.map {
                            LuckRecommendBean(
                                it.items ?: listOf(),
                                it
                            )
                        }?.filter { it.items.size > 1 }?.reversed()
                        models.add(RestaurantUiModel.RestaurantLuckyCombine(title, null, list))
                    }
                }
                "recommend" -> {
                    constructGroupCategory(models, restaurantGroup, index)
                    val recommend = restaurantGroup.data?.recommend
                    val top = restaurantGroup.data?.top
                    if (recommend != null && top != null) {
                        models.add(RestaurantUiModel.RestaurantRecommend(recommend, top))
                    }
                }
                "cuisine" -> {
                    constructGroupCategory(models, restaurantGroup, index)
                    val cuisines = restaurantGroup.data?.cuisines
                    cuisines?.let { models.add(RestaurantUiModel.RestaurantCuisine(cuisines)) }
                }
                // type=null餐厅列表形式
                else -> {
                    // A null or unknown type is shown as a vertical list.
                    constructRestaurantVertical(models, restaurantGroup, index, isFirstLoad)
                }
            }
        }
    }

    /**
     * 构造可跳转组视图
     * @param models 构造列表数据基
     * @param filterGroups 分组餐厅信息
     */
    private fun constructJumpGroups(
        models: List<RestaurantUiModel>,
        filterGroups: List<RestaurantRemoteGroup>?
    ) {
        // 每次分页加载时，本地构建了多少个 Model
        var localModelSize = models.size
        // localModelSize starts at the rows already in the list and moves on by the rows each
        // group is expected to add. With one head row, a named vertical group with 3 restaurants
        // and hasNextPage gets position 1, and the next group gets 1 + 1 + 3 + 1 = 6.
        val jumpGroups = filterGroups?.map {
            val jumpGroup = RestaurantGroup(
                it.name,
                localModelSize,
                null,
                null,
                null,
                it.groupId,
                it.type,
                it.jump
            )
            // 单组搜索无组名, 多组展示组头显示
            if (it.name != null && it.type != "horizontal") {
                // Named horizontal groups are skipped here because the horizontal branch counts
                // the header and the carousel together as 2.
                localModelSize++
            }
            when (it.type) {
                "vertical" -> {
                    it.restaurants?.let { localModelSize += it.size }
                    if (it.hasNextPage == true) {
                        localModelSize++
                    }
                }
                "horizontal" -> {
                    if (it.name != null && it.restaurants.isNullOrEmpty().not()) {
                        localModelSize += 2
                    }
                }
                "food" -> {
                    if (!it.data?.items.isNullOrEmpty()) {
                        localModelSize++
                    }
                }
                "plan" -> {
                    // Plan, cuisine, food, lucky and recommend count one content row each, under
                    // the same conditions constructGroupModel uses to add it.
                    it.data?.plan?.let { localModelSize++ }
                }
                "lucky" -> {
                    val title = it.data?.name?.localize()
                    val subTitle = it.data?.button?.localize()
                    if (title != null && subTitle != null) {
                        localModelSize++
                    }
                }
                "cuisine" -> {
                    it.data?.cuisines?.let { localModelSize++ }
                }
                "recommend" -> {
                    if (it.data?.recommend != null && it.data?.top != null) {
                        localModelSize++
                    }
                }
                "lucky-v2" -> {
                }
                else -> {
                    it.restaurants?.let { if (it.isNotEmpty()) localModelSize += it.size }
                }
            }
            return@map jumpGroup
        }
        this.jumpGroups = jumpGroups
    }

    /**
     * 构造横滑餐厅信息
     * @param models 构造列表数据基
     * @param restaurantGroup 分组餐厅信息
     * @param groupIndex 外层餐厅组索引
     * @param isFirstLoad 是否是首次加载
     */
    private fun constructRestaurantHorizontal(
        models: MutableList<RestaurantUiModel>,
        restaurantGroup: RestaurantRemoteGroup,
        groupIndex: Int,
        isFirstLoad: Boolean
    ) {
        // isNeedRestaurant drops the header when the group's list is present but empty; the header
        // is also skipped after the first load.
        constructGroupCategory(models, restaurantGroup, groupIndex, isFirstLoad, true)
        if (restaurantGroup.restaurants != null && restaurantGroup.restaurants.isEmpty()) return
        // The whole list becomes one carousel row, tagged with the group index.
        restaurantGroup.restaurants?.let {
            models.add(
                RestaurantUiModel.RestaurantHorizontal(
                    it,
                    restaurantGroup,
                    groupIndex.toLong()
                )
            )
        }
    }

    /**
     * 构造列表餐厅信息
     * @param models 构造列表数据基
     * @param restaurantGroup 分组餐厅信息
     * @param groupIndex 当前餐厅组索引
     * @param isFirstLoad 是否是首次加载
     * @see [constructGroupCategory]
     * @see [constructRestaurants]
     */
    private fun constructRestaurantVertical(
        models: MutableList<RestaurantUiModel>,
        restaurantGroup: RestaurantRemoteGroup,
        groupIndex: Int,
        isFirstLoad: Boolean
    ) {
        // The header comes first, because constructGroupCategory resets restaurantsLastSize before
        // the restaurants are numbered.
        constructGroupCategory(models, restaurantGroup, groupIndex, isFirstLoad, true)
        constructRestaurants(models, restaurantGroup, groupIndex)
    }

    /**
     * 构造单组餐厅视图
     * @param models 餐厅UI建模列表数据
     * @param remoteGroup 快取分组餐厅数据(餐厅组相关信息)
     * @param groupIndex 当前餐厅组索引
     */
    private fun constructRestaurants(
        models: MutableList<RestaurantUiModel>,
        remoteGroup: RestaurantRemoteGroup,
        groupIndex: Int
    ) {
        // An empty list adds nothing; a null list is passed over by the safe calls below.
        if (remoteGroup.restaurants != null && remoteGroup.restaurants.isEmpty()) return
        // Null entries are dropped, and each restaurant's isClosed flag is set on the object
        // itself through the mapper.
        remoteGroup.restaurants?.filterNotNull()?.onEach {
            /* 餐厅关闭状态标记 */
            it.isClosed = mapper.mapClosed(it)
        }
            ?.let { recommendList ->
                for ((recommendIndex, recommend) in recommendList.withIndex()) {
                    // Here the second slot of the group carries the group index, where the jump
                    // groups store a list position.
                    val currentGroup = RestaurantGroup(
                        null,
                        groupIndex,
                        null,
                        null,
                        null,
                        remoteGroup.groupId,
                        remoteGroup.type,
                        null
                    )
                    // Positions continue from restaurantsLastSize. With 4 restaurants before and 3
                    // in this group, they get 4, 5 and 6, and the counter becomes 7.
                    models.add(
                        RestaurantUiModel.RestaurantVertical(
                            recommend,
                            restaurantsLastSize + recommendIndex,
                            recommendList.size,
                            currentGroup
                        )
                    )
                }
                restaurantsLastSize += recommendList.size
            }
    }

    /**
     * 构造分组标签数据
     * @param models 餐厅UI建模列表数据
     * @param restaurantGroup 分组餐厅数据(餐厅组相关信息)
     * @param groupIndex 当前餐厅组索引
     */
    private fun constructGroupCategory(
        models: MutableList<RestaurantUiModel>,
        restaurantGroup: RestaurantRemoteGroup,
        groupIndex: Int,
        isFirstLoad: Boolean = true,
        isNeedRestaurant: Boolean = false
    ) {
        // Unnamed groups get no header and do not reset the running position.
        if (restaurantGroup.name != null) {
            if (isNeedRestaurant && restaurantGroup.restaurants != null && restaurantGroup.restaurants.isEmpty()) return
            if (!isFirstLoad) return
            restaurantsLastSize = 0
            // The header records its own list index (models.size), the group index and the current
            // jumpGroups.
            models.add(RestaurantUiModel.RestaurantCategory(RestaurantGroup(restaurantGroup.name, null, null, restaurantGroup.image, restaurantGroup.description, null, null, restaurantGroup.jump), models.size, groupIndex, jumpGroups))
        }
    }

    // A refresh always starts again from the first page, since later pages follow cursors.
    override fun getRefreshKey(state: PagingState<Int, RestaurantUiModel>): Int? = null

    /**
     * Lets Paging accept the same key again, which the error page produces when its nextKey equals
     * the failed step.
     */
    override val keyReuseSupported: Boolean
        get() = true
}
