/*
 * Defines the selectable row types, food item, problem text and method text, each carrying a
 * mutable choosed flag that can be toggled in place.
 */
package com.alvanex.app.features.support

import com.alvanex.app.model.OrderItem

sealed class ChoosedItem {
    abstract var choosed: Boolean
    data class Food(val item: OrderItem, override var choosed: Boolean) : ChoosedItem()
    data class Problem(val problem: String, override var choosed: Boolean) : ChoosedItem()
    data class Method(val methodString: String, override var choosed: Boolean) : ChoosedItem()
}
