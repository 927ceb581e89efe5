/*
 * Removes the cart with the given food and cart ids from both the group-order and restaurant cart
 * caches. The group quantity is updated from the first removal, and the result of the second is
 * returned.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.base.model.RestaurantCart
import kotlin.jvm.internal.Ref

internal suspend fun CheckoutViewModel.removeFailedQuoteCart(
    foodId: Ref.ObjectRef<String?>,
    cartId: Ref.ObjectRef<String?>
): RestaurantCart? {
    groupUseCase.updateGroupCartQuantity(
        GroupOrderCache.removeCart(
            restaurant,
            foodId.element,
            cartId.element
        )
    )

    return RestaurantCartCache.removeCart(
        restaurant,
        foodId.element,
        cartId.element
    )
}
