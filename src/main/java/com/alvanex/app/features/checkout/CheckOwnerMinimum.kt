/*
 * Warns a group owner about a promotion item below its minimum. Promotion carts and ownership are
 * each checked on the IO dispatcher. When both apply, an alert offers to remove the last promotion
 * cart. A null restaurant id leaves isOwner null, so no alert appears.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.R
import com.alvanex.base.animation.Loading
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.LocaleUtil
import com.alvanex.style.ResourcesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckoutViewModel.checkOwnerMinimum(restaurantCart: RestaurantCart, input: CheckoutViewModel.Input) {
    val promotionCarts = withContext(Dispatchers.IO) {
        PromotionCartsCheck(this@checkOwnerMinimum, restaurantCart)()
    }
    val restaurantId = restaurantCart.restaurant?.id
    val isOwner = restaurantId?.let { withContext(Dispatchers.IO) { GroupOwnerCheck(it)() } }
    if (isOwner == true && !promotionCarts.isNullOrEmpty()) {
        Loading.hideLoading()
        // Only the last promotion cart is reported, and a null minimum shows nothing.
        with(promotionCarts.last()) {
            minimum?.let {
                val promotionName = name.localize()
                val price = mapper.toTotalPrice(it, restaurantCart.restaurant)
                // English passes the price once as a format argument, and other locales pass it
                // twice.
                val minimumMessage = if (LocaleUtil.getLocaleLanguage() == "en") {
                    ResourcesUtil.getString(R.string.menu_promotion_remove, promotionName, price)
                } else {
                    ResourcesUtil.getString(R.string.menu_promotion_remove, promotionName, price, price)
                }
                DialogFacade.showAlert(input.context, minimumMessage) {
                    // Confirming removes this cart at its index in cartList, or at index 0 when
                    // that list is null.
                    RemoveCartItemAction(this@checkOwnerMinimum, this, restaurantCart.cartList?.indexOf(this) ?: 0)()
                }
            }
        }
    }
}
