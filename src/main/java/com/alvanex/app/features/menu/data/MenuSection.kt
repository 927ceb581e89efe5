/*
 * Groups a Category with its mutable list of menu items and exposes the category's name and
 * description, either of which may be null.
 */
package com.alvanex.app.features.menu.data

import com.alvanex.base.model.Category
import com.alvanex.base.model.InternationalizationContent

data class MenuSection(
        var category: Category,
        var items: MutableList<MenuSectionItem>
){
        fun getName(): InternationalizationContent? {
                return category?.name
        }

        fun getDescription(): InternationalizationContent? {
                return category?.description
        }
}
