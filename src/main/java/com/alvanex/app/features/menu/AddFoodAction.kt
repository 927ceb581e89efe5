/*
 * Wraps the menu's add-food step as a function object, so it can be passed where a (Food, Int,
 * Int?) -> Unit callback is expected and forwards its arguments to menuViewModel.addFood.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.lifecycleScope
import com.alvanex.base.model.Food
import kotlinx.coroutines.launch

internal class AddFoodAction(
    private val activity: MenuActivity,
) : Function3<Food, Int, Int?, Unit> {
    override fun invoke(
        food: Food,
        position: Int,
        foodIndex: Int?,
    ) {
        // addFood suspends, so it runs in the activity's lifecycle scope and is cancelled along
        // with it.
        this.activity.lifecycleScope.launch {
            activity.menuViewModel.addFood(food, position, foodIndex)
        }
    }
}
