/*
 * Turns a restaurant's menu data into display rows and categories for the menu screen, and answers
 * cart questions about reward points, promotions and counts. Remote calls go through
 * RestaurantRemote as RxJava Singles run on the io scheduler, most of them observed on the main
 * scheduler and tracked through addDisposable from BaseUseCase. Category builders such as the top,
 * gallery, reward and search ones produce Category objects that constructUiModels or constructData
 * then flatten into rows. Along the way setCategoryMaxItem and the image-marking helpers write
 * into Food objects and their category, so those objects are shared, mutable state. The cart
 * checks compare summed points against balances and return null, an empty list or a list of ids,
 * and callers can tell these three results apart.
 */
package com.alvanex.app.features.menu

import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.menu.data.MenuSection
import com.alvanex.app.features.menu.data.MenuSectionItem
import com.alvanex.app.features.menu.data.MenuSectionType
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.base.extension.deepCopy
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Category
import com.alvanex.base.model.Food
import com.alvanex.base.model.FoodCategory
import com.alvanex.base.model.InternationalizationContent
import com.alvanex.base.model.Menu
import com.alvanex.base.model.MenuBean
import com.alvanex.base.model.MenuCategory
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.tools.tilde.Tilde
import com.alvanex.network.executor.PostExecutionThread
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

/**
 * Holds no state of its own besides the injected collaborators; mapper is used only to turn a Food
 * into a Cart for the point check.
 */
open class MenuUseCase @Inject constructor(
    private val repository: RestaurantRemote,
    private val mapper: MenuMapper,
    private val postExecutionThread: PostExecutionThread
) : BaseUseCase() {

    /**
     * Builds the flat row list in a fixed order: one restaurant header, an optional navigation
     * row, then for each category its title row followed by rows chosen by category.type, and
     * finally one bottom row. The branches pass mapMaxItem to setCategoryMaxItem, which writes
     * per-food data into food.category as a side effect.
     */
    fun constructUiModels(
        restaurant: Restaurant?,
        categories: List<Category>,
        categoryExpand: Map<String, Int>,
        restaurantMenu: MenuBean?,
        isSearch: Boolean
    ): List<MenuUiModel> {
        // Rows are collected here, and itemPosition is stamped on them only after every row
        // exists, so each position equals the row's final index.
        val mutableData = mutableListOf<MenuUiModel>()

        // A missing restaurant still yields a header row, built from a default Restaurant.
        mutableData.add(MenuUiModel.RestaurantSection(restaurant ?: Restaurant()))
        // Navigation is shown only when the menu has groups, has no bundles, and this is not a
        // search result; a null restaurantMenu fails the first test.
        if (!restaurantMenu?.groups.isNullOrEmpty() && restaurantMenu?.bundles.isNullOrEmpty() && !isSearch) {
            mutableData.add(
                MenuUiModel.MenuNavigationSection(
                    items = restaurantMenu?.groups
                )
            )
        }

        // Build mapMaxItem by categoryId using Category.maxItem
        val mapMaxItem = categories.mapNotNull { cat -> cat.id?.let { id -> id to cat.maxItem } }
            .toMap()

        // categoryIndex is the position in the incoming list, and it is stored on each food so a
        // later tap can find its category again.
        categories.forEachIndexed { categoryIndex, category ->
            val categoryItems = category.items ?: listOf()
            // groupId is passed to every row of this category, while the group's id becomes
            // navigationId, and only the title row gets one.
            val groupId = category.groupId
            val group = category.group
            val groupName = group?.id
            // category title
            if (category.name != null) {
                mutableData.add(
                    MenuUiModel.MenuCategoryItem(
                        MenuCategory.init(category),
                        foodIndex = null,
                        groupId = groupId,
                        navigationId = groupName
                    )
                )
            }
            // The limit is taken from categoryExpand by category id, then from category.limit,
            // then 0. For example, an id of "a1" with categoryExpand {"a1": 12} gives 12 even when
            // category.limit is 5.
            val limit = category.id?.let { id ->
                categoryExpand[id]
            } ?: category.limit ?: 0

            // Any type other than the four named ones, including null, is laid out as a normal
            // category.
            when (category.type) {
                "market" -> {
                    // category content
                    constructMarketUiModels(
                        mutableData,
                        categoryItems,
                        limit,
                        category,
                        categoryIndex,
                        mapMaxItem
                    )
                }
                "top" -> {
                    // Top categories ignore the limit and show every item.
                    categoryItems.forEachIndexed { foodIndex, food ->
                        setCategoryMaxItem(food, foodIndex, category, categoryIndex, mapMaxItem)
                        mutableData.add(
                            MenuUiModel.MenuTopItem(
                                food = food,
                                foodIndex = foodIndex,
                                groupId = groupId
                            )
                        )
                    }
                }
                "gallery" -> {
                    // mapIndexed only stamps the category data on each food, and the list goes
                    // back onto the category because the gallery row renders the whole category
                    // object.
                    val galleryCategoryItems = categoryItems.mapIndexed { foodIndex, food ->
                        setCategoryMaxItem(food, foodIndex, category, categoryIndex, mapMaxItem)
                        food
                    }
                    category.items = galleryCategoryItems
                    mutableData.add(
                        MenuUiModel.MenuGallerySection(
                            category,
                            restaurant,
                            null,
                            null,
                            groupId
                        )
                    )
                }
                "reward" -> {
                    // The reward title row appears only when there is at least one reward item;
                    // the balance is read from the category.
                    if (categoryItems.isNotEmpty()) {
                        mutableData.add(
                            MenuUiModel.MenuRewardTitleItem(
                                restaurant = restaurant,
                                balance = category.balance,
                                groupId = groupId
                            )
                        )
                    }
                    categoryItems.forEachIndexed { foodIndex, food ->
                        setCategoryMaxItem(food, foodIndex, category, categoryIndex, mapMaxItem)
                        mutableData.add(
                            MenuUiModel.MenuRewardItem(
                                restaurant = restaurant,
                                food = food,
                                foodIndex = foodIndex,
                                groupId = groupId
                            )
                        )
                    }
                }
                else -> { // normal, unknown
                    // category content
                    constructNormalUiModels(
                        mutableData,
                        categoryItems,
                        limit,
                        category,
                        categoryIndex,
                        restaurant,
                        mapMaxItem
                    )
                }
            }
        }
        // The bottom row always closes the list, even when categories is empty.
        mutableData.add(MenuUiModel.MenuBottomItem())
        mutableData.forEachIndexed { index, food ->
            food.itemPosition = index
        }
        return mutableData.toList()
    }

    /**
     * Emits rows for a normal category: foods below the limit are shown as plate or plain rows,
     * foods past the limit are shown only if selected, and a show-more row ends a truncated list.
     * A limit below 1 means no limit.
     */
    private fun constructNormalUiModels(
        mutableData: MutableList<MenuUiModel>,
        categoryItems: List<Food>,
        limit: Int,
        category: Category,
        categoryIndex: Int,
        restaurant: Restaurant?,
        mapMaxItem: Map<String, Int?>
    ) {
        // itemIndex counts the selected foods shown past the limit; it becomes showSelectedCount
        // on the show-more row.
        var itemIndex = 0
        val allFoods = categoryItems.size
        // The when below takes the first matching branch, so a selected last food is listed as a
        // row and no show-more row follows it.
        categoryItems.forEachIndexed { foodIndex, food ->
            val groupId = category.groupId
            // category item
            setCategoryMaxItem(food, foodIndex, category, categoryIndex, mapMaxItem)
            when {
                // Example with limit 3 and 6 foods where only index 4 is selected: indexes 0 to 2
                // are rows, index 4 is a row with itemIndex 1, and index 5 adds a show-more row
                // with showSelectedCount 1.
                limit < 1 || foodIndex < limit -> {
                    when {
                        // An image is drawn when the food has one and either this is the local
                        // search category or the food is flagged with showImage true.
                        food.hasImage() && (category.id == "foodSearch" || food.showImage == true) -> {
                            when {
                                // Left and right alternate on the food's index within the whole
                                // category, not on a count of image rows, so two image foods at
                                // indexes 0 and 2 both go left.
                                foodIndex % 2 == 0 -> mutableData.add(
                                    MenuUiModel.MenuPlateLeftItem(
                                        restaurant,
                                        null,
                                        food,
                                        foodIndex,
                                        groupId
                                    )
                                )
                                else -> mutableData.add(
                                    MenuUiModel.MenuPlateRightItem(
                                        restaurant,
                                        null,
                                        food,
                                        foodIndex,
                                        groupId
                                    )
                                )
                            }
                        }
                        else -> mutableData.add(
                            MenuUiModel.MenuNormalItem(
                                food = food,
                                foodIndex = foodIndex,
                                groupId = groupId
                            )
                        )
                    }
                }
                (food.selectedCount ?: 0) > 0 -> {
                    // Counts selected foods shown past the limit; passed on as showSelectedCount.
                    itemIndex += 1
                    // A selected food past the limit is shown as a plain row even if it has an
                    // image.
                    mutableData.add(
                        MenuUiModel.MenuNormalItem(
                            food = food,
                            foodIndex = foodIndex,
                            groupId = groupId
                        )
                    )
                }
                // This compares against the unfiltered size, so the show-more row is added when
                // the category's last food is reached while past the limit.
                foodIndex == allFoods - 1 -> {
                    // add show more item
                    mutableData.add(
                        MenuUiModel.MenuShowMoreItem(
                            category = category,
                            categoryIndex = categoryIndex,
                            showSelectedCount = itemIndex,
                            groupId = groupId
                        )
                    )
                }
            }
        }
    }

    /**
     * Market layout filters first and then emits rows, so isLastItem and foodIndex refer to
     * positions in the filtered list, and show-more is decided by comparing list sizes.
     */
    private fun constructMarketUiModels(
        mutableData: MutableList<MenuUiModel>,
        categoryItems: List<Food>,
        limit: Int,
        category: Category,
        categoryIndex: Int,
        mapMaxItem: Map<String, Int?>
    ) {
        // Counts selected foods kept past the limit; it is updated inside the filter lambda, so it
        // is complete only after filterIndexed returns.
        var itemIndex = 0
        val groupId = category.groupId
        // Example: 10 items, limit 3, item 6 selected. The filter keeps items 0, 1, 2 and 6, so
        // item 6 is marked isLastItem with foodIndex 3, and a show-more row with showSelectedCount
        // 1 follows.
        val filteredItems = categoryItems.filterIndexed { foodIndex, food ->
            when {
                // A limit of 0 keeps every item.
                limit == 0 || foodIndex < limit -> true
                limit >= 1 && foodIndex >= limit && (food.selectedCount ?: 0) > 0 -> {
                    itemIndex += 1
                    true
                }
                else -> false
            }
        }
        // allFoods is the filtered count, so the last visible market row gets isLastItem true.
        val allFoods = filteredItems.size
        filteredItems.forEachIndexed { foodIndex, food ->
            // category item
            setCategoryMaxItem(food, foodIndex, category, categoryIndex, mapMaxItem)
            mutableData.add(
                MenuUiModel.MenuMarketItem(
                    isLastItem = foodIndex == allFoods - 1,
                    food = food,
                    foodIndex = foodIndex,
                    groupId = groupId
                )
            )
        }
        // The show-more row appears only when some items were filtered out.
        if (filteredItems.size < categoryItems.size) {
            // add show more item
            mutableData.add(
                MenuUiModel.MenuShowMoreItem(
                    category = category,
                    categoryIndex = categoryIndex,
                    showSelectedCount = itemIndex,
                    groupId = groupId
                )
            )
        }
    }

    /**
     * Writes category-level data into the food's own category object: maxItem, the section type,
     * the category and food indexes, and the remaining balance. If food.category is null, every
     * write is skipped.
     */
    private fun setCategoryMaxItem(
        food: Food,
        foodIndex: Int,
        category: Category,
        categoryIndex: Int,
        mapMaxItem: Map<String, Int?>?
    ) {
        // Prefer category.maxItem if present
        val maxFromCategory = category.maxItem
        // The shown category's maxItem wins over the map. For example, maxItem 2 on the category
        // overrides the 5 that the map holds for the food's original category.
        if (maxFromCategory != null) {
            food.category?.maxItem = maxFromCategory
        } else {
            // The fallback looks up the food's own category id, which matters for foods shown
            // outside their home category, as in top or search lists.
            val foodCategoryId = food.category?.id ?: ""
            val maxFromMap = mapMaxItem?.get(foodCategoryId)
            if (maxFromMap != null) {
                food.category?.maxItem = maxFromMap
            }
        }
        // These writes overwrite previous values, so a food object shared between two categories
        // keeps the data of whichever category was processed last.
        food.category?.categoryType = category.type
        food.category?.categoryIndex = categoryIndex
        food.category?.foodIndex = foodIndex

        food.category?.restBalance = category.balance
    }

    /**
     * Gathers every item of categories marked as promotions with a positive maxItem. Null
     * categories or no match gives an empty list, and items of several categories are concatenated
     * in order.
     */
    fun constructPromotionFood(categories: List<Category>?): List<Food> {
        val promotions = mutableListOf<Food>()
        categories?.forEach {
            when {
                (it.maxItem ?: 0) > 0 && it.promotion == true -> promotions.addAll(
                    it.items ?: mutableListOf()
                )
            }
        }
        return promotions
    }

    /**
     * Builds the sectioned form of the menu: the restaurant (or a default one) first, then one
     * MenuSection per category holding the foods that pass isNeedShowFood, each tagged with a view
     * type from category.type.
     */
    fun constructData(
        restaurant: Restaurant?,
        categories: List<Category>,
        categoryExpand: Map<String, Int>
    ): List<Any> {
        val sections = mutableListOf<Any>()
        sections.add(restaurant ?: Restaurant())
        val sectionItems = categories.map { category ->
            val categoryIndex = categories.indexOf(category)
            val items = category.items ?: listOf()
            MenuSection(
                category = category,
                items = items.filter { food ->
                    val index = items.indexOf(food)
                    // Gallery and local search sections keep all their foods; other sections keep
                    // foods below the limit and any selected foods.
                    isNeedShowFood(category, categoryIndex, food, index, categoryExpand)
                }.map { item ->
                    // item view type of the section item
                    val type = when (category.type) {
                        "top" -> MenuSectionType.NORMAL
                        "gallery" -> MenuSectionType.FEATURED
                        "market" -> MenuSectionType.MARKET
                        "reward" -> MenuSectionType.REWARD
                        else -> MenuSectionType.NORMAL
                    }
                    // Every item in a section gets the same type, because the type depends only on
                    // the category.
                    MenuSectionItem(item, type, category.id)
                }.toMutableList()
            )
        }
        sections.addAll(sectionItems)
        return sections
    }

    /**
     * Callback form: runs the request on Schedulers.io, delivers on the main scheduler and
     * registers the subscription for later disposal.
     */
    fun getRestaurantById(
        singleObserver: DisposableSingleObserver<Restaurant>,
        restaurantId: String?,
        loc: String?
    ) {
        // With a null id no request is made and the observer's onError is called right away on the
        // caller's thread.
        if (restaurantId != null) {
            addDisposable(
                repository.getRestaurantById(restaurantId, loc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(postExecutionThread.mainScheduler)
                    .subscribeWith(singleObserver)
            )
        } else {
            singleObserver.onError(Throwable("get restaurant id is null"))
        }
    }

    /**
     * Single form that falls back to cached address coordinates when no location is given. It
     * subscribes on the io scheduler and has no observeOn, so callers pick their own observing
     * thread.
     */
    fun getRestaurantById(restaurantId: String, location: String?): Single<Restaurant> {
        return Single.create<Restaurant> { emitter ->
            val address = AddressCache.getAddress()
            // Coordinates are joined with commas, for example [121.5, 25.0] gives "121.5,25.0";
            // with no cached address, loc stays null.
            val loc = location ?: address?.location?.coordinates?.joinToString(",")

            val restaurant: Single<Restaurant> = repository.getRestaurantById(restaurantId, loc)
            // The inner subscription is registered with addDisposable, so disposing the use case's
            // disposables also cancels this request, not only the outer Single.
            addDisposable(
                restaurant.subscribeWith(object : DisposableSingleObserver<Restaurant>() {
                    override fun onSuccess(t: Restaurant) {
                        emitter.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        emitter.onError(e)
                    }
                })
            )
        }
            .subscribeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Same pattern as the callback form of getRestaurantById, but the request runs on
     * postExecutionThread.ioScheduler.
     */
    fun getMenu(singleObserver: DisposableSingleObserver<Menu>, restaurantId: String?) {
        if (restaurantId != null) {
            addDisposable(
                repository.getMenu(restaurantId)
                    .subscribeOn(postExecutionThread.ioScheduler)
                    .observeOn(postExecutionThread.mainScheduler)
                    .subscribeWith(singleObserver)
            )
        } else {
            singleObserver.onError(Throwable("get menu restaurant id is null"))
        }
    }

    /**
     * Returns the request as a Single observed on the main scheduler; subscribing and disposing
     * are left to the caller.
     */
    fun getMenu(restaurantId: String): Single<Menu> {
        return repository.getMenu(restaurantId)
            .subscribeOn(postExecutionThread.ioScheduler)
            .observeOn(postExecutionThread.mainScheduler)
    }

    /**
     * bundles defaults to null, so callers without bundle ids can omit it.
     */
    fun getMenuBean(
        restaurantId: String,
        loc: String,
        search: String?,
        bundles: List<String>? = null
    ): Single<MenuBean> {
        return repository.getMenu(restaurantId, loc, search, bundles)
            .subscribeOn(postExecutionThread.ioScheduler)
            .observeOn(postExecutionThread.mainScheduler)
    }

    /**
     * Fills each menu category with its foods by matching food.category.id, applies image marking
     * and the default limit, pulls the limit in front of the first unavailable food, and drops
     * categories left with no items.
     */
    fun constructNormalCategory(menu: Menu, categoryExpand: Map<String, Int>): List<Category> {
        // Foods whose category id matches no category are grouped but never used.
        val foodsByCategory = menu.food.groupBy {
            it.category?.id
        }
        return menu.categories.map { category ->
            category.items = normalCategoriesShowImage(foodsByCategory[category.id])
            setCategoryLimit(category, categoryExpand)
            category
        }.map { category ->
            // index of the first unavailable food
            val count = category.items?.indexOfFirst {
                it.available == false
            }

            // The limit shrinks only when an unavailable food lies before it, and never below 2.
            // For example, limit 8 with the first unavailable food at index 5 becomes 5; at index
            // 0 it becomes 2.
            if (count != null && count > -1 && category.limit != null && count < (category.limit ?: 0)) {
                category.limit = when {
                    count < 2 -> 2
                    else -> count
                }
            }
            category
        }.filter { category ->
            (category.items?.size ?: 0) > 0
        }
    }

    /**
     * Returns a reward category holding the given foods, or null for market restaurants or when
     * the menu has no reward entries.
     */
    fun constructRewardCategory(
        restaurant: Restaurant?,
        menu: Menu,
        foods: List<Food>
    ): Category? {
        if (Restaurant.isMarketCategory(restaurant)) {
            return null
        }
        if (menu.reward.isNullOrEmpty()) {
            return null
        }
        val rewardCategory = Category(
            id = "reward",
            items = foods,
            name = InternationalizationContent("", "", "")
        )
        // A limit of 9999 shows every reward item in practice.
        rewardCategory.limit = 9999
        return rewardCategory
    }

    /**
     * Wraps the gallery selection as a market top category, so its foods are reshuffled on every
     * call.
     */
    fun constructMarketTopCategory(menu: Menu): Category {
        val galleryCategory = constructGalleryCategory(menu)
        val marketTopCategory = Category(
            id = "market-top",
            items = galleryCategory.items,
            name = InternationalizationContent(
                "猜妳喜歡",
                "猜你喜欢",
                "You May Like"
            )
        )
        marketTopCategory.limit = 9999
        return marketTopCategory
    }

    /**
     * Picks up to about a tenth of the menu, capped at 10, from available foods without an image,
     * priced at 300 or more and with a non-negative zscore. Featured foods go to the front.
     */
    fun constructTopCategory(menu: Menu, categoryExpand: Map<String, Int>): Category {
        val topCategory = Category(
            items = mutableListOf(),
            id = "top",
            name = InternationalizationContent(
                "猜妳喜歡",
                "猜你喜欢",
                "You May Like"
            )
        )
        // For example, 25 foods give ceil(2.5) = 3 and 250 foods give 25, which the cap brings to
        // 10; a null result from Tilde.min becomes 0.
        val foodCount = Tilde.min(kotlin.math.ceil(menu.food.size / 10.0).toInt(), 10) ?: 0
        val data = mutableListOf<Food>()
        menu.food.forEach { item ->
            val food = item.deepCopy()
            when {
                // Each skip returns from the lambda only, so the loop moves on to the next food.
                food.available == false -> return@forEach
                food.price < 300 -> return@forEach
                (food.zscore ?: 0.0) < 0 -> return@forEach
                food.image != null -> return@forEach
                // Featured foods are inserted at index 0 whatever the current size, so later
                // featured foods come before earlier ones, and the final take can push out
                // non-featured ones.
                food.featured == true -> {
                    food.category = FoodCategory("top")
                    data.add(0, food)
                }
                data.size < foodCount -> {
                    food.category = FoodCategory("top")
                    data.add(food)
                }
            }
        }
        // Trimming here keeps the list at foodCount even when featured foods pushed it past that
        // count.
        topCategory.items = data.take(foodCount)
        setCategoryLimit(topCategory, categoryExpand)
        return topCategory
    }

    /**
     * Selects gallery foods from the menu's recommendation lists: available foods with an image
     * and a price above 300, one per id, shuffled, up to nine in full rows of three.
     */
    fun constructGalleryCategory(menu: Menu): Category {
        val galleryName = InternationalizationContent(
            "gallery",
            "gallery",
            "gallery"
        )
        val galleryCategory = Category(
            items = mutableListOf(),
            id = "gallery",
            name = galleryName
        )

        // A food counts once per id even if it appears in several recommendation lists; the first
        // occurrence is kept.
        val galleryItems = menu.recommend
            .flatten()
            .filter {
                it.available == true &&
                    it.image != null &&
                    it.price > 300
            }
        // keep only the first food of each id
        val uniqueItems = mutableListOf<Food>()
        galleryItems.forEach { food ->
            if (uniqueItems.indexOfFirst { it.id == food.id } == -1) {
                uniqueItems.add(food)
            }
        }
        // Only complete rows of three survive. For example, 7 unique foods give chunks of 3, 3 and
        // 1, the last is dropped, and 6 remain; 2 foods give none.
        galleryCategory.items = uniqueItems.shuffled().take(9).chunked(3).filter {
            it.size == 3
        }.flatten()
        return galleryCategory
    }

    /**
     * Searches only normal and market categories and returns one "foodSearch" category, typed
     * after the first such category, or "normal" when there is none.
     */
    fun filterLocalSearchCategory(
        categories: List<Category>,
        searchText: String
    ): List<Category> {
        val foodCategories = categories.filter { category ->
            when (category.type) {
                "normal", "market" -> true
                else -> false
            }
        }
        val categoryName = foodCategories.firstOrNull()?.type ?: "normal"
        val category = Category("foodSearch", listOf(), null, null, categoryName, "foodSearch", null, 0, 0)
        category.items = matchSearchCategory(foodCategories, searchText)
        return listOf(category)
    }

    private fun matchSearchFood(
        foods: List<Food>?,
        searchText: String
    ): List<Food> {
        return when {
            foods.isNullOrEmpty() -> listOf()
            else -> {
                foods.filter {
                    isMatchSearch(it, searchText)
                }.also {
                    try {
                        it.sortedWith(sortSearchFood())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                foods
            }
        }
    }

    /**
     * Like filterLocalSearchCategory, but returns the category itself with a localized name and
     * leaves its type unset.
     */
    fun constructLocalSearchCategory(
        categories: List<Category>,
        searchText: String
    ): Category {
        val categoryName = InternationalizationContent(
            "foodSearch",
            "foodSearch",
            "foodSearch"
        )
        val category = Category(items = listOf(), id = "foodSearch", name = categoryName)
        val foodCategories = categories.toMutableList()
        // Removing everything that is neither "normal" nor "market" keeps the same set as the
        // filter in filterLocalSearchCategory.
        foodCategories.removeAll { it.type != "normal" && it.type != "market" }
        category.items = matchSearchCategory(foodCategories, searchText)
        return category
    }

    /**
     * Returns null without a keyword; otherwise a "search" category with at most 20 matches,
     * limited by setCategoryLimit.
     */
    fun constructRestaurantSearchCategory(
        restaurantSearchKeyword: String?,
        normalCategories: List<Category>,
        categoryExpand: Map<String, Int>
    ): Category? {
        return if (restaurantSearchKeyword != null) {
            val index = InternationalizationContent(
                "搜索結果",
                "搜索结果",
                "Search"
            )
            val searchCategory = Category(items = listOf(), id = "search", name = index)
            val foods = matchSearchCategory(normalCategories, restaurantSearchKeyword)
            searchCategory.items = foods?.take(20)
            setCategoryLimit(searchCategory, categoryExpand)
            searchCategory
        } else {
            null
        }
    }

    /**
     * Collects matching foods across categories, sorts them by zscore from highest to lowest,
     * drops repeated ids, then copies them and marks their images.
     */
    private fun matchSearchCategory(
        categories: List<Category>,
        searchText: String
    ): List<Food>? {
        val foods = mutableListOf<Food>()
        categories.forEach { category ->
            when {
                // A category with no items is skipped and the search goes on with the next one.
                category.items.isNullOrEmpty() -> return@forEach
                else -> {
                    category.items?.filter {
                        // contains compares with equals, so it only skips foods equal to one
                        // already added; the later distinctBy catches different objects with the
                        // same id.
                        !foods.contains(it) && isMatchSearch(it, searchText)
                    }?.also { result ->
                        foods.addAll(result)
                    }
                }
            }
        }
        try {
            // A comparator or sort failure is caught and printed, and the foods then keep their
            // collection order.
            foods.sortWith(sortSearchFood())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // distinctBy keeps the first food of each id, which after sorting is the copy with the
        // highest zscore.
        return searchCategoryShowImage(foods.distinctBy { it.id })
    }

    /**
     * Works on deep copies, so setting isHiddenImage for search results does not change the foods
     * held by the menu categories.
     */
    private fun searchCategoryShowImage(foods: List<Food>): List<Food>? {
        val deepCopyFoods = foods.map { it.deepCopy() }
        // For example, results A (no image), B (image), C (image), D (image) mark B and C as
        // shown; the stable sort then gives B, C, A, D.
        return markFirstTwoImages(deepCopyFoods, isLocalSearch = true).let {
            sortFoodWithImage(it)
        }
    }

    /**
     * A null zscore counts as 0.0, so foods with a negative zscore rank below foods with none.
     */
    private fun sortSearchFood(): Comparator<in Food> = Comparator { food1, food2 ->
        (food2.zscore ?: 0.0).compareTo(food1.zscore ?: 0.0)
    }

    /**
     * Matches case-insensitively on the default locale, as a substring of the name's text and the
     * description's text joined with no separator, so a match may span the join: a name ending in
     * "ab" and a description starting with "cd" match "bc".
     */
    private fun isMatchSearch(food: Food, searchText: String): Boolean {
        val textBuilder = StringBuilder()
        if (food.name != null) {
            textBuilder.append(food.name.toString())
        }
        if (food.description != null) {
            textBuilder.append(food.description.toString())
        }
        return textBuilder.toString().lowercase(Locale.getDefault())
            .contains(searchText.lowercase(Locale.getDefault()))
    }

    /**
     * Gallery foods always count as featured; elsewhere a food counts when its image is explicitly
     * not hidden, except in the top category.
     */
    fun isFeatureCategory(category: Category, food: Food) = category.id == "gallery" ||
            (food.isHiddenImage == false && category.id != "top")

    fun isRewardCategory(category: Category) = category.id == "reward"

    /**
     * Sets expand from the item count (10, 15 above 32 items, 20 above 42) and sets limit from
     * categoryExpand by id, otherwise from a formula on the item count.
     */
    private fun setCategoryLimit(category: Category, categoryExpand: Map<String, Int>) {
        with(category) {
            expand = 10
            var itemCount = items?.size ?: 0
            if (itemCount > 32) {
                expand = 15
            }
            if (itemCount > 42) {
                expand = 20
            }
            // Fallback: subtract 3 from the item count, take the remainder mod 5 and add 8. For 20
            // items that is 17 % 5 + 8 = 10; for 1 item it is -2 % 5 + 8 = 6, because Kotlin's
            // remainder keeps the sign.
            val itemLimit = id?.let { id ->
                categoryExpand[id]
            } ?: 3.let { limit ->
                itemCount -= limit
                (itemCount % 5) + 8
            }
            limit = itemLimit
        }
    }

    /**
     * Lists with fewer than 4 foods are returned unchanged with their flags untouched; longer ones
     * show images only when exactly two foods qualify, otherwise every image is hidden, and shown
     * foods are moved to the front.
     */
    private fun normalCategoriesShowImage(foods: List<Food>?): List<Food>? {
        return when {
            foods.isNullOrEmpty() || foods.size < 4 -> foods
            else -> {
                // The list is new, but the Food objects are the ones passed in, so their
                // isHiddenImage flags are changed in place.
                val markedFoods = markFirstTwoImages(foods)
                val shownImageCount = markedFoods.count { it.isHiddenImage == false }
                // With only one qualifying food its image is hidden too, so a category shows
                // either two images or none.
                if (shownImageCount != 2) {
                    markedFoods.forEach {
                        it.isHiddenImage = true
                    }
                }
                return sortFoodWithImage(markedFoods)
            }
        }
    }

    /**
     * sortedByDescending is stable, so shown foods come first and each group keeps its order.
     */
    private fun sortFoodWithImage(foods: List<Food>?): List<Food>? {
        return foods?.sortedByDescending { it.isHiddenImage == false }
    }

    /**
     * Shows images for the first two available foods with a non-empty image URL and hides the
     * rest. isLocalSearch is accepted but not read here.
     */
    private fun markFirstTwoImages(foods: List<Food>?, isLocalSearch: Boolean = false): List<Food> {
        if (foods.isNullOrEmpty()) return foods ?: emptyList()
        val markedFoods = mutableListOf<Food>()
        markedFoods.addAll(foods)

        var imageCount = 0
        markedFoods.forEach { food ->
            when {
                // A food with an image that is unavailable is hidden and does not use up one of
                // the two slots.
                food.image?.url.isNullOrEmpty() || food.available != true || imageCount >= 2 -> {
                    // Exclude items without image or not available, or after first 2 images
                    food.isHiddenImage = true
                }
                else -> {
                    // First 2 available and have image
                    food.isHiddenImage = false
                    imageCount++
                }
            }
        }

        return markedFoods
    }

    /**
     * Decides if constructData shows a food: gallery and local search sections show all; elsewhere
     * a food shows when its index is below the limit or it is selected. With a limit of 0 only
     * selected foods pass.
     */
    private fun isNeedShowFood(
        category: Category,
        categoryIndex: Int,
        foodItem: Food,
        itemIndex: Int,
        categoryExpand: Map<String, Int>
    ) = when {
        category.id == "gallery" -> true
        isFoodSearchSection(category, categoryIndex) -> true
        else -> {
            // The order differs slightly from constructUiModels: a category with an id but no
            // expand entry still falls back to category.limit before 0.
            val limit = category.id?.let { id ->
                categoryExpand[id] ?: category.limit
            } ?: category.limit ?: 0
            val selectedCount = foodItem.selectedCount ?: 0
            !(itemIndex >= limit && selectedCount <= 0)
        }
    }

    private fun isFoodSearchSection(
        category: Category,
        categoryIndex: Int
    ) = category.id == "foodSearch"

    /**
     * Finds the reward cart whose bundleRestId equals itemRestId, only when the cart belongs to
     * this restaurant; otherwise returns null. If several reward carts share an id, associateBy
     * keeps the last one.
     */
    fun validReward(
        restaurantCart: RestaurantCart?,
        restaurant: Restaurant?,
        itemRestId: String?
    ): Cart? {
        return when {
            restaurant == null || restaurantCart?.restaurant?.id != restaurant.id -> null
            else -> {
                val cartList = restaurantCart?.cartList ?: listOf()
                val rewardList = cartList.filter { cart -> cart.reward == true }
                rewardList.associateBy { it.bundleRestId }[itemRestId]
            }
        }
    }

    /**
     * Counts reward carts for this restaurant. Reward disabled as explicitly false gives 0, while
     * a missing reward setting still counts.
     */
    fun getRewardCount(
        restaurantCart: RestaurantCart?,
        restaurantInfo: Restaurant?
    ): Int {
        return when {
            restaurantInfo == null -> 0
            restaurantInfo.reward?.enabled == false -> 0
            restaurantInfo.id != restaurantCart?.restaurant?.id -> 0
            else -> restaurantCart?.cartList?.count { cart -> cart.reward == true } ?: 0
        }
    }

    /**
     * Sums quantities of carts in the given category, with a null qty counted as 0; it is 0 when
     * the cart belongs to another restaurant.
     */
    fun getCategoryCount(
        categoryId: String?,
        restaurantCart: RestaurantCart?,
        restaurant: Restaurant?
    ): Int {
        return when {
            categoryId == null || restaurant == null -> 0
            restaurant.id != restaurantCart?.restaurant?.id -> 0
            else -> {
                val cartList = restaurantCart?.cartList ?: mutableListOf()
                cartList.filter { cart ->
                    cart.categoryId == categoryId
                }.map { cart ->
                    cart.qty ?: 0
                }.sum()
            }
        }
    }

    /**
     * Maps an optional food to a Cart with the restaurant's name and delegates; with no food it
     * checks the existing cart as a whole.
     */
    fun checkCardPoint(
        restaurantCart: RestaurantCart?,
        restaurantInfo: Restaurant?,
        food: Food? = null
    ) = checkCardPoint(
        restaurantCart = restaurantCart,
        restaurantInfo = restaurantInfo,
        cart = food?.let {
            mapper.mapCart(
                food = food,
                restaurantName = restaurantInfo?.name
            )
        }
    )

    /**
     * Compares summed reward points with the remaining balance. It returns null when nothing is
     * over, an empty list when adding the given cart would go over, and the ids of over-budget
     * groups when no cart is given.
     */
    fun checkCardPoint(
        restaurantCart: RestaurantCart?,
        restaurantInfo: Restaurant?,
        cart: Cart?
    ): List<String>? {
        if (restaurantInfo == null) {
            return null
        }
        val cartRestaurantId = restaurantCart?.restaurant?.id
        val restaurantId = cartRestaurantId == restaurantInfo.id
        // A cart of another restaurant is treated as empty, so only the new cart's points are
        // counted.
        var cartList = when {
            restaurantId -> restaurantCart?.cartList ?: listOf()
            else -> mutableListOf()
        }
        // Groups every cart, reward or not, by bundleRestId; with no carts it falls back to one
        // entry keyed by the cart's restaurant id holding an empty list.
        val rewardCartMap = cartList.groupBy { it.bundleRestId }.takeIf { cartItemList ->
            cartItemList.isNotEmpty()
        } ?: mapOf(cartRestaurantId to cartList)

        if (cart != null) {
            val bundleCart = cartList.find { cartItem ->
                cartItem.bundleRestId == cart.bundleRestId
            }
            // The balance comes from the new cart, then from an existing cart of the same bundle,
            // then from the restaurant's reward balance, then 0.
            val restBalance = cart.bundleRestBalance ?: bundleCart?.bundleRestBalance ?: restaurantInfo.reward?.balance ?: 0
            // Example: balance 100, bundle carts with 40 and 30 points, new cart with 50 points
            // gives 120 > 100, so an empty list is returned; a new cart with 20 points gives 90
            // and null.
            val cartPoint = (rewardCartMap[cart.bundleRestId]
                ?: rewardCartMap[cartRestaurantId])?.let { carts ->
                (cart.point ?: 0) + carts.sumOf { it.point ?: 0 }
            } ?: 0

            // Equal to the balance is still allowed; only going over it counts.
            val isShowDialog = cartPoint > restBalance
            return when {
                isShowDialog -> mutableListOf()
                else -> null
            }
        } else {
            val restaurantIds = mutableListOf<String>()
            // Each group uses its first cart's bundleRestBalance, then the restaurant balance, as
            // its limit.
            rewardCartMap.onEach { reward ->
                val firstCart = reward.value.find { true }
                val restBalance = firstCart?.bundleRestBalance ?: restaurantInfo.reward?.balance ?: 0
                val cartPoint = reward.value.sumOf { it.point ?: 0 }

                when (cartPoint > restBalance) {
                    // Groups with a null key are never reported, even when over the limit.
                    true -> reward.key?.let {
                        restaurantIds.add(reward.key ?: return@let)
                    }
                    else -> {}
                }
            }
            return when {
                restaurantIds.isNotEmpty() -> restaurantIds
                else -> null
            }
        }
    }

    /**
     * Refreshes cached cart points from the menu's reward sections and then checks balances. Null
     * restaurant or no reward sections give null; another restaurant's cart, no customer, or a
     * group order not owned by this user gives an empty list.
     */
    suspend fun checkCartReward(restaurant: Restaurant?, menu: MenuBean?): List<String>? {
        if (restaurant == null) {
            return null
        }
        // Suspends while the cached cart for this restaurant is read.
        val restaurantCart = RestaurantCartCache.getRestaurantCartSuspend(restaurant)
        val isSameRestaurant = restaurant.id == restaurantCart?.restaurant?.id
        if (!isSameRestaurant) {
            return listOf()
        }

        val rewardCategories = menu?.sections?.filter { section ->
            section?.type == "reward"
        }
        if (rewardCategories.isNullOrEmpty()) {
            return null
        }

        if (CustomerCache.getCustomer() == null) {
            return listOf()
        }

        if (GroupOrderCache.isGroupExist()) {
            val isOwner = GroupOrderCache.isOwner(restaurant.id ?: "")
            if (!isOwner) {
                return listOf()
            }
        }

        // Carts are matched to a reward section by bundleRestId against groupId and to a food by
        // id. A cart with no match gets a null point, which the check counts as 0. These cart
        // objects are changed in place and nothing here writes them back to the cache.
        restaurantCart?.cartList?.forEach { cart ->
            val category = rewardCategories.find {
                cart.bundleRestId == it?.groupId
            }
            val newFood = category?.items?.find {
                it.id == cart.id
            }
            val shouldUpdate = newFood?.point != cart.point
            if (shouldUpdate) {
                cart.point = newFood?.point
            }
        }
        // Called without a cart, so it reports every over-budget group.
        return checkCardPoint(restaurantCart, restaurant)
    }

    /**
     * Suggests one promotion food to add. It returns null if any active promotion is already in
     * the cart; otherwise it picks, among option-free promotions whose minimum is at most the cart
     * total, the one with the highest minimum.
     */
    fun checkNeedSelectPromotionFood(
        promotionFoods: List<Food>?,
        cartList: List<Cart>?
    ): Food? {
        if (promotionFoods == null) {
            return null
        }

        // Foods whose available flag is null still count as active.
        val activeDiscounts = promotionFoods.filter {
            it.available != false
        }
        if (cartList == null) {
            return null
        }
        // The return inside let exits checkNeedSelectPromotionFood itself, not just the loop.
        cartList.forEach { cart ->
            activeDiscounts.find { it.id == cart.id }?.let {
                return null
            }
        }

        val total = getTotalPrice(cartList)
        val applicableFood = mutableListOf<Food>()
        val foodWithoutOptions = activeDiscounts.filter { it.options.isNullOrEmpty() }

        foodWithoutOptions.forEach { food ->
            val condition = food.condition
            // Promotions without a minimum are never suggested.
            condition?.minimum?.let {
                if (it <= total) {
                    applicableFood.add(food)
                }
            }
        }
        // Example: minimums 200, 500 and 800 with a total of 600 keep 200 and 500, and the last
        // after sorting is 500. With equal minimums, the stable sort makes the later one win.
        if (applicableFood.size > 1) {
            applicableFood.sortBy { it.condition?.minimum }
        }
        return applicableFood.lastOrNull()
    }

    /**
     * Sums price times quantity, counting a null qty as 0 and a null list as 0.
     */
    private fun getTotalPrice(
        cartList: List<Cart>?
    ) = cartList?.sumOf { it.price * (it.qty ?: 0) } ?: 0

    /**
     * Returns true when the list is null or empty, or when every restaurant has a non-null closed
     * value, taken from closed localized or, when closed is null, from RestaurantMapper.mapClosed.
     */
    fun checkAllClosed(restaurants: List<Restaurant>?): Boolean {
        return restaurants?.filter {
            (if (it.closed != null) it.closed?.localize() else RestaurantMapper().mapClosed(it)) == null
        }.let {
            it.isNullOrEmpty()
        }
    }

}
