/*
 * Runs the menu's checkout step: it loads the cart and a promotion food on Dispatchers.IO and
 * resolves the restaurant id. When the user is group-order owner for that restaurant and a
 * promotion food exists, a prompt offers checkout or adding the food first. Otherwise it goes
 * straight to checkout.
 */
package com.alvanex.app.features.menu

import androidx.activity.ComponentActivity

import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckToCheckoutAction(
    private val model: MenuViewModel,
    private val entrance: String?,
    private val context: ComponentActivity
) {
    suspend fun run() {
        val restaurantCart = withContext(Dispatchers.IO) {
            model.loadMenuRestaurantCart()
        }
        // Falls back to the cart's restaurant when the model has none; with neither, run returns
        // without showing anything or navigating.
        val restaurantId = model.restaurantInfo?.id ?: restaurantCart?.restaurant?.id
        ?: return
        val groupOrderFood =
            withContext(Dispatchers.IO) { model.checkNeedSelectPromotionFood() }

        val hadOwnerCart = GroupOrderCache.isOwner(restaurantId)

        if (hadOwnerCart && groupOrderFood != null) {
            val prompt = ResourcesUtil.getString(
                R.string.menu_promotion_add,
                groupOrderFood.name.localize()
            )

            var now: String? = null

            // Only the coupon entrance is forwarded to the prompt's two actions; any other
            // entrance reaches them as null.
            if (entrance == "/app/coupon") {
                now = entrance
            }

            DialogFacade.showPrompt(
                context,
                prompt,
                negative = CheckToCheckoutNavigation(model, context, now),
                positive = CheckToCheckoutFoodAction(model, context, groupOrderFood, now),
            )
        } else {
            FeaturePageRouter.navigateCheckoutByEntrance(
                context,
                model.restaurantInfo,
                entrance,
                model.deliveryMode,
            )
        }
    }
}
