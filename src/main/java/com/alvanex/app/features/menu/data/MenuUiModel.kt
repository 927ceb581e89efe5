/*
 * Defines the closed set of row models the menu is built from, as a sealed hierarchy. Every
 * subtype carries the same shared fields (position, group, optional food with its index,
 * navigation ID) plus its own payload. Code can therefore read the shared fields from any row and
 * use an exhaustive when for the payloads. Each subtype is a data class, so equals, hashCode and
 * copy cover every constructor property, including mutable ones.
 */
package com.alvanex.app.features.menu.data

import com.alvanex.base.model.Category
import com.alvanex.base.model.Food
import com.alvanex.base.model.MenuBundle
import com.alvanex.base.model.MenuCategory
import com.alvanex.base.model.Restaurant

/**
 * itemPosition is the only abstract member declared var, so each subtype must also declare it var
 * and callers can set it after construction; doing so changes that instance's equals and hashCode.
 */
sealed class MenuUiModel {

    /**
     * 这个条目的位置（下标）
     */
    abstract var itemPosition: Int?

    /**
     * 所属分组
     */
    abstract val groupId: String?

    /**
     * 商品数据，可能为空
     */
    abstract val food: Food?

    /**
     * [food] 的下标。
     * 可空原因同 [food]
     */
    abstract val foodIndex: Int?

    /**
     * 跳转 ID
     */
    abstract val navigationId: String?

    data class RestaurantSection(
        val restaurant: Restaurant,
        override val food: Food? = null,
        override val foodIndex: Int? = null,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * Both selection fields are mutable and part of equality, and their defaults of -1 and 0 make
     * a freshly built section start with the two values different.
     */
    data class MenuNavigationSection(
        val items: List<MenuBundle>? = null,
        var lastSelectedPosition: Int = -1,
        var selectedPosition: Int = 0,
        override val food: Food? = null,
        override val foodIndex: Int? = null,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * Unlike most other fields here, foodIndex has no default, so every caller must pass it
     * explicitly, even as null.
     */
    data class MenuCategoryItem(
        val category: MenuCategory?,
        override val food: Food? = null,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * foodIndex overrides the abstract val as a var, which Kotlin permits. This subtype lets it be
     * reassigned after construction. food also has no default and must be supplied.
     */
    data class MenuGallerySection(
        val category: Category?,
        val restaurant: Restaurant?,
        override val food: Food?,
        override var foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * 普通的商品条目
     */
    data class MenuNormalItem(
        override val food: Food?,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * 奖励模块
     */
    data class MenuRewardItem(
        val restaurant: Restaurant?,
        override val food: Food?,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * 奖励模块标题
     */
    data class MenuRewardTitleItem(
        val restaurant: Restaurant?,
        val balance: Int? = null,
        override val food: Food? = null,
        override val foodIndex: Int? = null,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ): MenuUiModel()

    /**
     * 置顶栏
     */
    data class MenuTopItem(
        override val food: Food?,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * isLastItem comes first and has a default while food and foodIndex do not, so a caller that
     * omits it must pass the later arguments by name.
     */
    data class MenuMarketItem(
        val isLastItem: Boolean = false,
        override val food: Food?,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * Has the same fields as MenuPlateRightItem; only the distinct type separates them, so a left
     * and a right item with equal values are still not equal.
     */
    data class MenuPlateLeftItem(
        val restaurant: Restaurant?,
        val galleryPosition: Int?,
        override val food: Food?,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    data class MenuPlateRightItem(
        val restaurant: Restaurant?,
        val galleryPosition: Int?,
        override val food: Food?,
        override val foodIndex: Int?,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()

    /**
     * showSelectedCount defaults to 0, while categoryIndex has no default and must be given even
     * when null.
     */
    data class MenuShowMoreItem(
        val category: Category?,
        val categoryIndex: Int?,
        val showSelectedCount: Int = 0,
        override val food: Food? = null,
        override val foodIndex: Int? = null,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null
    ) : MenuUiModel()

    /**
     * Every parameter has a default, so MenuBottomItem() is valid. Two such instances are equal
     * until their itemPosition values differ.
     */
    data class MenuBottomItem(
        override val food: Food? = null,
        override val foodIndex: Int? = null,
        override val groupId: String? = null,
        override val navigationId: String? = null,
        override var itemPosition: Int? = null,
    ) : MenuUiModel()
}
