/*
 * Drives a restaurant menu page: transform turns the Input subjects into an Rx pipeline that
 * resolves the restaurant, fetches its menu with bundled restaurants, filters by the local search
 * keyword and emits MenuPageData table states. The pipeline and the UI actions share mutable state
 * (restaurantInfo, foodWithCategory, sectionPosition, isTableRefresh, shouldShowCount,
 * categoryExpand), and both read and write it. addFood and minusFood run their checks, post a
 * CheckOption for alerts, navigation or row refreshes, then update the cart LiveData and persist
 * the cart. reloadTable, limitChange and queryGroupOrderStatus push into subjects merged into the
 * table stream, so the table is rebuilt from foodWithCategory. The group-order methods keep
 * mGroupStatus in step with the cached group, and addFood uses that status as a gate.
 */
package com.alvanex.app.features.menu

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.menu.data.MenuGroupStatus
import com.alvanex.app.features.menu.data.MenuPageData
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.BaseApplication
import com.alvanex.base.extension.update
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Category
import com.alvanex.base.model.Food
import com.alvanex.base.model.MenuBean
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.OrderGroupRest
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.resource.NetworkError
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * menuUseCase is public, while the other dependencies stay private.
 */
class MenuViewModel @Inject constructor(
    val menuUseCase: MenuUseCase,
    private val menuGroupUseCase: MenuGroupUseCase,
    private val menuMapper: MenuMapper,
    private val postExecutionThread: PostExecutionThread,
) : BaseViewModel() {

    /**
     * The current restaurant. It is taken from Input or fetched in getRestaurantById, serves as
     * the key for every cart-cache lookup and is cleared in onCleared.
     */
    var restaurantInfo: Restaurant? = null
    /**
     * Rebuilt in getRestaurantById as an empty cart wrapping restaurantInfo, and passed to
     * validReward, checkCardPoint and getCategoryCount in addFood.
     */
    var menuRestaurantCart: RestaurantCart? = null //用于计算cards卡片信息
    /**
     * When set, it takes precedence over the cached address location for the menu request and is
     * passed to the restaurant request.
     */
    var location: String? = null
    var deliveryMode: String? = null

    ///分类集合，过滤用
    private var foodWithCategory: List<Category>? = null

    ///大图弹框 @categories 数据
    private var galleryCategory: List<Category>? = null

    ///大图弹框 点击 食物 位置
    private var galleryFoodIndex: Int? = null

    /**
     * Emitted by limitChange. Only the emission matters, because the table stream rebuilds from
     * foodWithCategory rather than from the emitted category.
     */
    private val categoryLimitDicChange = BehaviorSubject.create<Category>()

    /**
     * Emitted by reloadTable and queryGroupOrderStatus, and merged both into the reward validation
     * chain and into the table stream, so one emission re-validates rewards and rebuilds the
     * table.
     */
    private val reloadTableForQtyChanging = BehaviorSubject.create<Boolean>()
    /**
     * Carries three kinds of message in CheckOption.message: alert text, the "/app/menu" route for
     * foods with options, or MESSAGE_REFRESH for a single-row refresh.
     */
    private val menuCheckOption = MutableLiveData<CheckOption>()

    /**
     * Assigned inside a coroutine launched from init, yet read by transform, initMenuCart and the
     * add and minus paths.
     */
    private lateinit var menuCartObserver: MutableLiveData<CartData>

    /**
     * update is false for the first load from the cart cache in initMenuCart and true after
     * addFoodInner or minusFood change the lines.
     */
    data class CartData(val update: Boolean, val carts: List<Cart>?)

    /**
     * Flags tell the observer what to do: deleteCacheCart asks to clear another restaurant's cart
     * first, and isAlert marks a plain alert.
     */
    data class CheckOption(
        val message: String,
        val food: Food,
        val restaurant: Restaurant,
        val deleteCacheCart: Boolean = false,
        val isAlert: Boolean = false,
        val pageStatus: MenuGroupStatus? = null,
        /* 大图状态改变刷新功能  selectedPosition  galleryFoodIndex */
        val selectedPosition: Int? = null,
        val galleryFoodIndex: Int? = null,
    ) {
        companion object {
            /**
             * Sent by addFoodInner and minusFood together with selectedPosition and
             * galleryFoodIndex, so that only the changed row and gallery item are refreshed.
             */
            const val MESSAGE_REFRESH = "refresh"
        }
    }

    /**
     * The last keyword seen by combineLatest in transform. While it is non-empty,
     * constructUiModels runs in search mode and promotionFoods is left untouched.
     */
    private var localSearchKeyword: String? = null
    /**
     * Set through init(searchKeyword) and sent with every menu request, so it must be set before
     * refreshMenu first emits.
     */
    private var restaurantSearchKeyword: String? = null
    /**
     * Snapshot loaded in initMenuCart. Only its comments are reused when saving, and
     * deleteRestaurantCart replaces it with an empty cart.
     */
    private var restaurantCartCache: RestaurantCart? = null
    var uiModels: List<MenuUiModel>? = null
    var restaurantMenu: MenuBean? = null

    var promotionFoods: List<Food>? = null

    /**
     * Maps a category id to its current expanded limit. limitChange fills it and constructUiModels
     * reads it; categories with a null id share the "" key.
     */
    private var categoryExpand: MutableMap<String, Int> = mutableMapOf()

    /**
     * Scroll target sent as the first field of MenuPageData; -1 is the reset value written when
     * the table should return to its start.
     */
    var sectionPosition = -1
    /**
     * Set true only by reloadTable and queryGroupOrderStatus, and set false by the search, group
     * change, refresh, expand and add/minus paths.
     */
    var isTableRefresh = false
    /**
     * Recomputed by limitChange as the number of rows just revealed plus the selected count, and
     * passed on in every MenuPageData.
     */
    private var shouldShowCount = 1 //默认展开数量

    ///是否在拼团,是否在分享拼团
    var isMemberInGroup = false
    /**
     * Filled once from the cart cache on the first menu load. Afterwards the elvis keeps it, even
     * when it is an empty list.
     */
    var bundles: List<String>? = null
    /**
     * Set by the group methods. addFood lets an item through only for None, SameGroup or
     * SameShareGroup.
     */
    var mGroupStatus: MenuGroupStatus? = null
    /**
     * While non-null, createGroupOrder joins this group instead of creating one; closeGroupOrder
     * clears it.
     */
    private var joinGroupId: String? = null // group id of a shared link

    /**
     * The LiveData is created inside viewModelScope.launch rather than as a field initializer.
     */
    init {
        viewModelScope.launch {
            menuCartObserver = MutableLiveData()
        }
    }

    /**
     * Stores the keyword that observeGetMenu sends to the server; this is separate from the local
     * search bar filtering.
     */
    fun init(searchKeyword: String?) {
        this.restaurantSearchKeyword = searchKeyword
    }

    /**
     * refreshMenu drives each load, and its Boolean chooses whether the restaurant is refetched. A
     * true value also re-emits the cached categories into the table stream.
     */
    data class Input(
        val restaurant: Restaurant?,
        val refreshMenu: PublishSubject<Boolean>,
        val searchBarEditing: BehaviorSubject<String>,
    )

    /**
     * menuTableNoFood is the raw shared menu stream, and menuTableUpdated is the processed table
     * state.
     */
    data class Output(
        var menuTableUpdated: Observable<MenuPageData>,
        var menuTableNoFood: Observable<MenuBean>,
        var menuCheckOption: LiveData<CheckOption>,
        var menuCartObserver: MutableLiveData<CartData>,
    )

    /**
     * Flow: refreshMenu → restaurant → menu request → restaurantMenu and reward validation →
     * category list → search filter → foodWithCategory → table rebuild with group filtering and
     * cart counts → MenuPageData.
     */
    fun transform(input: Input): Output {

        /**
         * Each refreshMenu emission first resolves the restaurant, so the menu request below runs
         * only after restaurantInfo has been settled for that emission.
         */
        val isLoadingMenu = getRestaurant(input)
            .flatMap {
                Observable.just(it != null && restaurantInfo != null)
            }
        /**
         * share() lets the restaurantMenu chain and the menuTableNoFood subscriber use one
         * upstream subscription, so each refresh triggers a single menu request.
         */
        val menuWithFood: Observable<MenuBean> = observeGetMenu(input, isLoadingMenu)
            .flatMap(MenuWithFoodMapper)
            .share()

        /**
         * A new menu is stored in restaurantMenu, and a quantity reload also triggers. Either way
         * checkRewardValidation runs again on the latest restaurantMenu.
         */
        val observableMenu = Observable.merge(menuWithFood.map {
            this.restaurantMenu = it
        }, this.reloadTableForQtyChanging).flatMap {
            checkRewardValidation(input, this.restaurantMenu)
        }

        /**
         * This step writes the unfiltered sections to foodWithCategory before the search filter
         * below replaces them.
         */
        val menuWithCategories: Observable<List<Category>> =
            constructMenuCategories(observableMenu)

        val searchEvent: Observable<String> = observeSearch(input)

        /**
         * combineLatest emits only after both sources have emitted. Because search starts with "",
         * the first menu shows as soon as it arrives.
         */
        val categoriesWithUpdatedFoods: Observable<List<Category>> =
            Observable.combineLatest(
                menuWithCategories,
                searchEvent.distinctUntilChanged()
            ) { categories, keyword ->
                localSearchKeyword = keyword

                // A new non-empty keyword resets the scroll and filters the categories through the
                // use case. An empty keyword passes the full list through.
                if (!keyword.isNullOrEmpty()) {
                    sectionPosition = -1
                    isTableRefresh = false
                    menuUseCase.filterLocalSearchCategory(categories, keyword)
                } else categories

            }.mergeWith(

                input.refreshMenu.filter(IsTruePredicate).flatMap {
                    // On a true refresh, the current category list is re-emitted without waiting
                    // for a new menu.
                    Observable.just(foodWithCategory ?: listOf())
                })
                .observeOn(postExecutionThread.ioScheduler)
                .filter(NonEmptyCategoriesPredicate)
                .switchMap {
                    // The result, possibly search-filtered, overwrites foodWithCategory, so later
                    // table rebuilds and findFoodItem see only the filtered categories until the
                    // keyword clears.
                    foodWithCategory = it
                    Observable.just(foodWithCategory ?: listOf())
                }
        //判断是否是团员，是团员则不显示Reward
        val menuTableUpdates = observerTableUpdated(
            categoriesWithUpdatedFoods,
            this.reloadTableForQtyChanging,
            this.categoryLimitDicChange
        )

        /**
         * menuCartObserver must already have been assigned by the init coroutine when this runs.
         */
        return Output(
            menuTableUpdates,
            menuWithFood,
            menuCheckOption,
            menuCartObserver
        )
    }

    /**
     * Copies each reward category's balance onto the cached cart lines whose bundleRestId equals
     * that category's groupId. It then sets every food's selectedCount from the owner carts,
     * mutating the categories in place. Example: owner lines give food "a" qty 2, so "a" shows 2
     * and every unmatched food shows 0. Without a cached cart, all counts become 0.
     */
    private fun updateFoodQuantity(categories: List<Category>?): List<Category>? {
        val card = RestaurantCartCache.getRestaurantCart(restaurantInfo)

        if (card != null) {
            val cards = card.cartList
            cards?.forEach { cart ->
                categories.let {
                    val category =
                        categories?.find { c -> c.type == "reward" && c.groupId == cart.bundleRestId }
                    if (category != null) cart.bundleRestBalance = category.balance
                }
            }
            card.cartList = cards
            //刷新本地餐单卡状态
            viewModelScope.launch {
                // When the stored restaurant has null tags and the current tags differ, the old
                // entry is deleted before the cart is saved under restaurantInfo.
                if (card.restaurant?.tags == null && restaurantInfo?.tags != card.restaurant?.tags) {
                    RestaurantCartCache.deleteRestaurantCart(card.restaurant)
                    card.restaurant = restaurantInfo
                }
                RestaurantCartCache.saveRestaurantCart(card, false)
            }

            //更新食物购物车状态
            val carts = menuMapper.mapCarts(menuGroupUseCase.getOwnerCards(restaurantInfo, cards))
            return categories?.map { category ->
                category.items = category.items?.map { food ->
                    val matched = carts?.filter { c -> c.id == food.id }
                    food.selectedCount = if (!matched.isNullOrEmpty()) matched[0].qty else 0
                    food
                }
                category
            }
        } else {
            return categories?.map { category ->
                category.items = category.items?.map { food ->
                    food.selectedCount = 0;food
                }
                category
            }
        }
    }

    /**
     * The leading "" lets combineLatest emit before any typing. throttleLast then passes only the
     * latest keyword of each 30 ms window.
     */
    private fun observeSearch(input: Input): Observable<String> {
        return input.searchBarEditing.startWith(Observable.just(""))
            .distinctUntilChanged()
            .throttleLast(30L, TimeUnit.MILLISECONDS)
            .flatMap(ObserveSearchMapper)
    }

    /**
     * Any of the three sources triggers a rebuild, and the emitted value itself is ignored because
     * the data is always read from foodWithCategory.
     */
    private fun observerTableUpdated(
        categoriesWithUpdatedFoods: Observable<List<Category>>,
        reloadQtyChanged: Observable<Boolean>,
        categoryLimitDicChange: Observable<Category>
    ): Observable<MenuPageData> {
        return Observable.merge(
            categoriesWithUpdatedFoods,
            reloadQtyChanged,
            categoryLimitDicChange
        )
            .observeOn(postExecutionThread.ioScheduler)
            .map {
                // When group membership changes, the scroll position is reset. Members do not see
                // reward categories.
                val update = menuGroupUseCase.memberInGroup(restaurantInfo)
                if (isMemberInGroup != update) {
                    //回到顶部
                    isTableRefresh = false
                    sectionPosition = -1
                    isMemberInGroup = update
                }
                if (update) {
                    foodWithCategory?.filter { c -> c.type != "reward" }
                } else foodWithCategory
            }.switchMap {
                val categories = updateFoodQuantity(it)

                // With no categories, the table receives a 0 position and empty lists, but the
                // current shouldShowCount is still passed.
                if (categories.isNullOrEmpty())
                    Observable.just(
                        MenuPageData(
                            0,
                            listOf(),
                            listOf(),
                            listOf(),
                            null,
                            shouldShowCount,
                            false
                        )
                    )
                else {
                    // The keyword was captured in combineLatest, so this checks the same search
                    // state that produced foodWithCategory.
                    val isLocalSearch = !localSearchKeyword.isNullOrEmpty()
                    uiModels = menuUseCase.constructUiModels(
                        restaurant = restaurantInfo,
                        categories = categories,
                        categoryExpand = categoryExpand,
                        restaurantMenu = restaurantMenu,
                        isSearch = isLocalSearch,
                    )

                    // 无本地搜索时重新获取促销商品列表
                    if (localSearchKeyword.isNullOrEmpty()) {
                        // Promotions are rebuilt only from the unfiltered list, so a search keeps
                        // the previous promotions.
                        promotionFoods = null
                        promotionFoods = menuUseCase.constructPromotionFood(categories)
                    }

                    // The second field is null here and an empty list only in the empty case
                    // above.
                    val menuPageData = MenuPageData(
                        sectionPosition,
                        null,
                        uiModels ?: listOf(),
                        restaurantMenu?.groups,
                        restaurantMenu?.bundles, shouldShowCount,
                        isTableRefresh
                    )
                    Observable.just(menuPageData)
                }
            }
    }

    /**
     * Returns the first food with the id across the current categories. After a search, it only
     * finds foods that are still visible.
     */
    fun findFoodItem(foodId: String): Food? {
        val foods = foodWithCategory ?: return null
        foods.forEach { category ->
            category.items?.forEach { food -> if (food.id == foodId) return food }
        }
        return null
    }

    /**
     * Null sections are dropped. A menu without sections still emits an empty list, so the chain
     * continues.
     */
    private fun constructMenuCategories(
        observableMenu: Observable<MenuBean>
    ): Observable<List<Category>> {
        return observableMenu.flatMap {
            foodWithCategory = it.sections?.filterNotNull()
            Observable.just(foodWithCategory ?: listOf())
        }
    }


    /**
     * The menu is handed over as it was when the emission arrived, which can be null before the
     * first menu loads.
     */
    private fun checkRewardValidation(
        input: Input,
        menuBean: MenuBean?
    ): Observable<MenuBean> {
        return Observable.create(
            CheckRewardValidationSubscribe(this, menuBean, input)
        )
    }

    private fun observeGetMenu(input: Input, isLoadingMenu: Observable<Boolean>)
        : Observable<MenuBean> {
        return isLoadingMenu.observeOn(postExecutionThread.ioScheduler)
            .flatMap {
                val restaurantId = input.restaurant?.id ?: ""
                val location = location ?: AddressCache.getAddress()?.location?.loc() ?: ""

                //合并group
                val items =
                    bundles ?: RestaurantCartCache.getRestaurantCart(input.restaurant)?.cartList
                        ?.filter { it.bundleRestId?.let { bundle -> bundle != restaurantId } == true }
                        ?.distinctBy { it.bundleRestId }?.map { it.bundleRestId ?: "" }

                // Example: with current restaurant "r1" and cart lines whose bundleRestId is "r2",
                // "r2" and "r3", bundles becomes ["r2","r3"]. Lines with a null bundleRestId or
                // one equal to "r1" are excluded.
                bundles = items

                menuUseCase.getMenuBean(
                    restaurantId,
                    location,
                    restaurantSearchKeyword,
                    bundles
                ).toObservable()
            }
    }

    /**
     * flatMapSingle passes each refreshMenu value through as the flag that decides whether to
     * refetch the restaurant.
     */
    private fun getRestaurant(input: Input): Observable<Restaurant?> {
        return input.refreshMenu.flatMapSingle { getRestaurantById(input, it) }
    }

    /**
     * Three cases. A held restaurant with refresh false is returned without a network call. A
     * known id fetches the restaurant and resets the scroll state. A missing id yields an empty
     * Restaurant.
     */
    private fun getRestaurantById(
        input: Input,
        refreshRestaurant: Boolean
    ): Single<Restaurant> {
        val restaurantId = input.restaurant?.id
        // An input restaurant is adopted only when it has a name and nothing is held yet.
        if (input.restaurant?.name != null && restaurantInfo == null) {
            restaurantInfo = input.restaurant
        }
        return if (restaurantInfo != null && !refreshRestaurant) {
            menuRestaurantCart = RestaurantCart(listOf(), restaurantInfo)
            return Single.just(restaurantInfo)
        } else if (null != restaurantId) {
            //重置为餐单初始状态
            sectionPosition = -1
            isTableRefresh = false

            // The fetched restaurant replaces restaurantInfo only when it has a name. The cart
            // wrapper is rebuilt in every case.
            menuUseCase.getRestaurantById(restaurantId, location)
                .flatMap { rest ->
                    if (rest.name != null) {
                        //刷新更新商家，根据pool区分 普通卡 or 拼团卡
                        if (restaurantInfo?.name == null || restaurantInfo?.pool != null) {
                            // The pool is taken from the held restaurant, or else from the
                            // restaurant in the cached cart, and is then copied onto the fetched
                            // restaurant.
                            val pool = restaurantInfo?.pool
                                ?: RestaurantCartCache.getRestaurantCart(input.restaurant)?.restaurant?.pool
                            restaurantInfo = rest
                            restaurantInfo?.pool = pool
                        } else {
                            restaurantInfo = rest
                        }
                    }
                    menuRestaurantCart = RestaurantCart(listOf(), restaurantInfo)
                    return@flatMap Single.just(rest)
                }

        } else Single.just(Restaurant())
    }

    /**
     * The cached cart is read off the main thread, and the result is published with postValue.
     */
    fun initMenuCart(input: Input?) {
        GlobalScope.launch {
            restaurantCartCache = RestaurantCartCache.getRestaurantCart(restaurantInfo)
                ?: RestaurantCart(listOf(), null)

            // Cart lines are posted only when the cached cart belongs to the input restaurant.
            // Otherwise null is posted, so the cart icon starts empty.
            if (restaurantCartCache?.restaurant?.id == input?.restaurant?.id)
                menuCartObserver.postValue(
                    CartData(false, restaurantCartCache?.cartList)
                )
            else menuCartObserver.postValue(CartData(false, null))
        }

    }

    /**
     * The flag is set even when no categories exist yet, but the table is reloaded only after they
     * do.
     */
    fun reloadTable(reload: Boolean, input: Input) {
        isTableRefresh = true
        if (foodWithCategory != null) reloadTableForQtyChanging.onNext(reload)
    }

    //点击展开
    fun limitChange(category: Category, position: Int, selectedCount: Int) {
        // Example: a category with 25 items, limit 5 and a null expand value (so 10 is used) gets
        // shouldShowCount = min(20, 10) = 10 and a new limit of 15. Then shouldShowCount becomes
        // 13 with selectedCount 3. A position of 8 gives sectionPosition 5, and values below zero
        // are clamped to 0.
        isTableRefresh = false
        //确认滚动到的位置
        sectionPosition = position - selectedCount
        if (sectionPosition < 0) sectionPosition = 0
        // Every category with the same id expands and emits its own rebuild.
        foodWithCategory?.filter { it.id == category.id }?.forEach {
            //计算再展开一部分，还是展开全部
            val count = (it.items?.size ?: 0)
            val expand = it.expand ?: 10
            shouldShowCount = (count - (it.limit ?: 0)).coerceAtMost(expand)
            it.limit = (it.limit ?: 0) + shouldShowCount
            shouldShowCount += selectedCount
            categoryExpand[it.id ?: ""] = it.limit ?: 0
            categoryLimitDicChange.onNext(category)
        }
    }

    //增加食物
    suspend fun addFood(food: Food?, position: Int, foodIndex: Int?, isAdded: Boolean = true) {
        // The checks below run in order, and each one that fails posts one CheckOption and stops.
        // The order is: group conflict, another restaurant's cart, reward validity, card balance,
        // food limit, category maximum, options page. Only then is the item added.
        sectionPosition = position

        galleryFoodIndex = foodIndex
        //处理菜单拼团冲突
        if (mGroupStatus !is MenuGroupStatus.None && mGroupStatus !is MenuGroupStatus.SameGroup && mGroupStatus !is MenuGroupStatus.SameShareGroup) {
            if (food != null) {
                menuCheckOption.postValue(
                    CheckOption(
                        "",
                        food,
                        restaurant = restaurantInfo ?: Restaurant(),
                        pageStatus = mGroupStatus
                    )
                )
            }
            return
        }
        // A non-empty cart from another restaurant produces a clear-cart prompt.
        // deleteRestaurantCart later runs addFood again for the same food.
        val figure = RestaurantCartCache.getRestaurantCartSuspend(restaurantInfo, true)
        if (null != figure && figure.restaurant?.id != restaurantInfo?.id && (figure.cartList?.size
                ?: 0) > 0
        ) {
            val name = ResourcesUtil.getString(
                R.string.hint_cart_will_be_cleared,
                figure.restaurant?.name?.localize() ?: ""
            )
            menuCheckOption.postValue(
                CheckOption(
                    name,
                    food ?: Food(),
                    restaurant = restaurantInfo ?: Restaurant(),
                    deleteCacheCart = true, pageStatus = mGroupStatus
                )
            )
            return
        }

        // Reward items also skip the per-food limit below.
        if (food?.reward == true) {
            menuUseCase.validReward(menuRestaurantCart, restaurantInfo, food.restaurant?.id)?.run {
                val message =
                    ResourcesUtil.getString(R.string.reward_limit_alert, bundleRestName?.localize() ?: "")
                menuCheckOption.postValue(
                    CheckOption(
                        message,
                        food,
                        restaurant = restaurantInfo ?: Restaurant(),
                        isAlert = true,
                        pageStatus = mGroupStatus
                    )
                )
                return
            }
            menuUseCase.checkCardPoint(menuRestaurantCart, restaurantInfo, food)?.run {
                val message =
                    ResourcesUtil.getString(R.string.balance_alert)
                menuCheckOption.postValue(
                    CheckOption(
                        message, food, restaurant =
                        restaurantInfo ?: Restaurant(), isAlert = true, pageStatus = mGroupStatus
                    )
                )
                return
            }
        }

        val limit = food?.limit
        // Example: a limit of 2 with selectedCount 2 posts the limit alert, and the third item is
        // not added.
        if (limit != null && food.reward != true && (food.selectedCount ?: 0) >= limit) {
            menuCheckOption.postValue(
                CheckOption(
                    ResourcesUtil.getString(
                        R.string.alert_food_limit,
                        food.name.localize(),
                        limit
                    ), food, restaurant = restaurantInfo ?: Restaurant(), isAlert = true,
                    pageStatus = mGroupStatus
                )
            )
            return
        }

        //check Category 个数是否超出 单次购买分类限制
        val category = food?.category
        val maxItem = category?.maxItem
        if (category != null && maxItem != null) {
            // The count comes from the cart and not from selectedCount. maxItem chooses between
            // the plural and singular alert strings.
            if (menuUseCase.getCategoryCount(
                    category.id,
                    menuRestaurantCart,
                    restaurantInfo
                ) >= maxItem
            ) {
                val maxLimits = if (maxItem > 1) {
                    ResourcesUtil.getString(R.string.alert_category_limits, maxItem)
                } else {
                    ResourcesUtil.getString(R.string.alert_category_limit, maxItem)
                }
                menuCheckOption.postValue(
                    CheckOption(
                        maxLimits,
                        food,
                        restaurant = restaurantInfo ?: Restaurant(),
                        isAlert = true, pageStatus = mGroupStatus
                    )
                )
                return
            }
        }

        // A food with options opens the options route only when isAdded is true. With isAdded
        // false, it is added directly.
        val options = food?.options
        when {
            (food != null) && (options != null) && (options.isNotEmpty()) && isAdded -> {
                //跳转食物选项页面
                menuCheckOption.postValue(
                    CheckOption(
                        "/app/menu",
                        food,
                        restaurant = restaurantInfo ?: Restaurant(),
                        pageStatus = mGroupStatus
                    )
                )
            }

            else -> addFoodInner(food)
        }
    }

    /**
     * The row count is raised before the refresh is posted, and galleryFoodIndex is cleared
     * afterwards so it is used only once.
     */
    private fun addFoodInner(food: Food?) {
        food ?: return
        isTableRefresh = false
        //点击了,数量加一
        food.selectedCount = (food.selectedCount ?: 0) + 1

        //不刷新其它状态餐单
        menuCheckOption.postValue(
            CheckOption(
                CheckOption.MESSAGE_REFRESH, food,
                restaurant = restaurantInfo ?: Restaurant(),
                pageStatus = mGroupStatus, selectedPosition = sectionPosition,
                galleryFoodIndex = galleryFoodIndex
            )
        )

        galleryFoodIndex = null
        //刷新购物车图标
        val carts = menuCartObserver.value?.carts?.toMutableList() ?: mutableListOf()

        //获取brand
        val brand = restaurantMenu?.groups?.find {
            it.id == food.restaurant?.id
        }?.name ?: restaurantInfo?.name

        // brand is the name of the menu group whose id matches the food's restaurant, and
        // otherwise the page restaurant's name.
        val cart = menuMapper.mapCart(food, brand)
        carts.add(cart)

        menuCartObserver.update(CartData(true, carts))

        // The existing cart comments are kept when the cart is saved.
        updateRestaurantCart(carts, restaurantCartCache?.comments)
        AnalyticsFacade.logEvent(food, "r_add_item")
    }

    //减少食物
    fun minusFood(food: Food, position: Int, foodIndex: Int?) {
        // The position and gallery index are recorded before the zero check, so a press at zero
        // still moves them.
        sectionPosition = position
        galleryFoodIndex = foodIndex
        if (food.selectedCount == 0) return
        isTableRefresh = false
        food.selectedCount = (food.selectedCount ?: 0) - 1

        menuCheckOption.postValue(
            CheckOption(
                CheckOption.MESSAGE_REFRESH, food,
                restaurant = restaurantInfo ?: Restaurant(),
                pageStatus = mGroupStatus, selectedPosition = sectionPosition,
                galleryFoodIndex = galleryFoodIndex
            )
        )
        galleryFoodIndex = null
        //购物车删除food
        val currentCarts = menuCartObserver.value?.carts?.toMutableList()
        // Only the last line with the food's id is removed, so one press removes exactly one unit.
        val lastIndex = currentCarts?.indexOfLast { it.id == food.id } ?: -1
        if (lastIndex > -1 && currentCarts != null) {
            currentCarts.removeAt(lastIndex)
        }
        menuCartObserver.update(
            CartData(
                true,
                currentCarts?.toList()
            )
        )
        // The list is saved even when it is null, with the comments kept.
        updateRestaurantCart(currentCarts, restaurantCartCache?.comments)
        AnalyticsFacade.logEvent(food, "r_remove_item")
    }


    //购物车保存
    private fun updateRestaurantCart(carts: List<Cart>?, comments: String?) {
        // GlobalScope runs the save independently of viewModelScope, so it is not cancelled when
        // the view model is cleared.
        GlobalScope.launch {
            val restaurantCart = RestaurantCart(carts, restaurantInfo, comments)
            RestaurantCartCache.saveRestaurantCart(restaurantCart)
        }
    }

    /**
     * Deletes the cached cart of the CheckOption's restaurant. When rows were removed, the local
     * snapshot is reset and the pending add is run again with position -1 and no gallery index.
     */
    fun deleteRestaurantCart(checkOption: CheckOption?) {
        viewModelScope.launch {
            val restaurant = checkOption?.restaurant
            val num = RestaurantCartCache.deleteRestaurantCart(restaurant)

            if (num > 0 && null != checkOption) {
                restaurantCartCache = RestaurantCart(listOf(), checkOption.restaurant)
                addFood(checkOption.food, -1, null)
            }
        }
    }

    /**
     * Reads the page's group status against the cached group; the group id of a shared link is
     * kept for createGroupOrder to join.
     */
    suspend fun initJumpOrToJoinGroup(groupId: String?) {
        joinGroupId = groupId
        mGroupStatus = menuGroupUseCase.checkGroupStatus(restaurantInfo, groupId)
    }

    /**
     * Creates a group with this restaurant's cart, or joins the shared group without reward
     * items, and caches it; null when the request fails.
     */
    suspend fun createGroupOrder(nickname: String): OrderGroup? = try {
        // Without a shared-link id, the caller is the owner and creates the group with the full
        // cart. A joiner sends only the non-reward lines.
        val isOwner = joinGroupId == null
        val carts = RestaurantCartCache.getRestaurantCartSuspend(restaurantInfo)?.cartList.orEmpty()
        menuGroupUseCase.createOrderGroup(
            CustomerCache.getCustomerSuspend()?.id ?: "", BaseApplication.deviceId,
            if (isOwner) carts else carts.filter { it.reward != true },
            OrderGroupRest(restaurantInfo?.id ?: "", restaurantInfo?.name), isOwner, joinGroupId, nickname
        ).also {
            // On success the group is cached first, then a joiner's reward lines are cleared, then
            // the status is recomputed from the cache.
            GroupOrderCache.saveOrder(it)
            if (!isOwner) menuGroupUseCase.clearReward(restaurantInfo)
            mGroupStatus = menuGroupUseCase.checkGroupStatus(restaurantInfo, null)
        }
    } catch (e: Exception) {
        // Any failure leaves the cache and mGroupStatus unchanged.
        null
    }

    /**
     * Fetches the group (the cached one for a null id) into the cache, then refreshes the group
     * status and the table counts; a failed fetch changes nothing.
     */
    suspend fun queryGroupOrderStatus(groupId: String?) {
        // A null id falls back to the cached group id, and with neither, nothing happens.
        val id = groupId ?: GroupOrderCache.getGroupId() ?: return
        val group = try { menuGroupUseCase.getOrderGroup(id) } catch (e: Exception) { return }
        GroupOrderCache.saveOrder(group)
        mGroupStatus = menuGroupUseCase.checkGroupStatus(restaurantInfo, null)
        // This works like reloadTable, so the table reflects the new group membership and counts.
        isTableRefresh = true
        if (foodWithCategory != null) reloadTableForQtyChanging.onNext(true)
    }

    /**
     * Leaves the cached group (the owner closes it): false once it is gone, null when there was
     * none, true when the request failed and the page should stay.
     */
    suspend fun closeGroupOrder(): Boolean? {
        // An exception other than the empty-body code returns true and keeps the cache. The
        // empty-body code counts as success.
        val response = try {
            menuGroupUseCase.deleteOrderGroup()
        } catch (e: Exception) {
            // an empty response body still means the group is gone
            if ((e as? NetworkError)?.code != "response-body-empty") return true
            Unit
        }
        GroupOrderCache.deleteOrder()
        joinGroupId = null
        mGroupStatus = MenuGroupStatus.None(restaurantInfo)
        // Example: a null response returns null, while the Unit from the empty-body case returns
        // false.
        return if (response == null) null else false
    }

    /**
     * The checkout action runs in viewModelScope with this view model, the entrance and the
     * activity.
     */
    fun checkToCheckout(context: ComponentActivity, entrance: String?) {
        viewModelScope.launch {
            CheckToCheckoutAction(this@MenuViewModel, entrance, context).run()
        }
    }

    fun checkAllClosed(restaurants: List<Restaurant>?): Boolean {
        return menuUseCase.checkAllClosed(restaurants)
    }

    /**
     * Drops the restaurant, cart and category references when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        restaurantInfo = null
        restaurantCartCache = null
        menuRestaurantCart = null
        foodWithCategory = null
    }
}
