package com.alvanex.app.features.menu

import android.content.Context
import com.alvanex.app.features.FeaturePageRouter

/**
 * 导航到 Checkout 页面的 action。
 *
 * @param viewModel 当前 view model，从 view model 中获取所属 restaurant info
 * @param context 启动 Activity 的 context
 */
internal class CheckToCheckoutNavigation(
    private val viewModel: MenuViewModel,
    private val context: Context,
    private val entrance: String?
) : () -> Unit {
    override fun invoke() = navigate()

    /**
     * Adds nothing to the cart; restaurantInfo and deliveryMode are read when invoked.
     */
    fun navigate() {
        FeaturePageRouter.navigateCheckoutByEntrance(
            context,
            viewModel.restaurantInfo,
            entrance,
            viewModel.deliveryMode
        )
    }
}
