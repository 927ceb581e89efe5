/*
 * Fetches a food from the combined API and copies the cart's options onto it. It then marks the
 * matching option items as selected and emits the food only if it is non-null.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.di.Injection
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Food
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun fetchFoodWithOptions(it: FlowCollector<Food>, restaurantId: String, foodId: String, cart: Cart?) {
    val food = Injection.provideCombineApi().getFood(restaurantId, foodId)
    food?.opt= cart?.opt?.toMutableList()

    // mark the cart's chosen option items as selected, with their counts
    cart?.opt?.groupBy { it.id }?.map {
        val id = it.key
        // The count is how often an id repeats, so two cart entries with id A give count 2.
        val count = it.value.size
        food?.options?.map { option ->
            option.items?.firstOrNull { it.id == id }?.let { item ->
                item.count = count
                (option.selected?.toMutableList() ?: mutableListOf()).apply {
                    this.add(item)
                    option.selected = this
                }
            }
        }
    }

    if (food != null) {
        it.emit(food)
    }
}
