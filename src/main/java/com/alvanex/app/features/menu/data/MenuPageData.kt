/*
 * Holds one menu page's data; itemCount defaults to 1, and every other value must be passed in.
 */
package com.alvanex.app.features.menu.data

import com.alvanex.base.model.MenuBundle
import com.alvanex.base.model.Restaurant

class MenuPageData(
    val sectionPosition: Int,
    val listData: List<Any>?,
    val uiModels: List<MenuUiModel>,
    val listBundle: List<MenuBundle>?,
    val listRestaurant: List<Restaurant>?,
    val itemCount: Int = 1,
    val isTableRefresh: Boolean
)
