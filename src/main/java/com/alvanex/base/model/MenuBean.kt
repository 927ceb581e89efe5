/*
 * Groups a menu's sections, groups and bundles; each list is nullable and defaults to null.
 */
package com.alvanex.base.model

data class MenuBean(
    val sections: List<Category>? = null,
    val groups: List<MenuBundle>? = null,
    val bundles: List<Restaurant>? = null
)
