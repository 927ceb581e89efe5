package com.alvanex.app.features.menu

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.model.Food
import kotlinx.coroutines.launch

/**
 * 导航到 Checkout 页面的 action。
 * 如果要导航到 Checkout 页面，需要将对应的 food 添加到 restaurant cart
 *
 * @param viewModel 当前 view model，从 view model 中获取所属 restaurant info
 * @param context 启动 Activity 的 context
 * @param food 需要添加到 restaurant cart 的 food
 */
internal class CheckToCheckoutFoodAction(
    private val viewModel: MenuViewModel,
    private val context: Context,
    private val food: Food,
    private val entrance: String?
) : () -> Unit {
    override fun invoke() = navigateToCheckout()

    fun navigateToCheckout() {
        // Navigation happens inside the coroutine, so a cancelled viewModelScope means no checkout
        // page.
        viewModel.viewModelScope.launch {
            // If the food is not among uiModels, position falls back to 0 and foodIndex to null.
            val index =
                viewModel.uiModels?.find { it.food?.id == food.id }?.itemPosition ?: 0
            val foodIndex =
                viewModel.uiModels?.find { it.food?.id == food.id }?.foodIndex
            // The food is added before navigating, so checkout opens after the cart has it.
            viewModel.addFood(food, index, foodIndex)

            FeaturePageRouter.navigateCheckoutByEntrance(
                context,
                viewModel.restaurantInfo,
                entrance,
                viewModel.deliveryMode
            )
        }
    }
}
