/*
 * Pairs a Food with an optional section type, processed category id and rotate tag.
 */
package com.alvanex.app.features.menu.data

import com.alvanex.base.model.Food
import com.alvanex.style.button.HamburgerButton

data class MenuSectionItem(
    val food: Food,
    val sectionType: Int? = null,
    val processedCategoryId: String? = null,
    var tag: HamburgerButton.RotateType? = null
)
