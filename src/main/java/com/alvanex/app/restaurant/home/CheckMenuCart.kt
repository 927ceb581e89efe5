/*
 * Decides whether the fragment shows its menu cart bar and, if it does, fills it in. It reads the
 * restaurant cart from RestaurantCartCache and gathers the carts through GroupOrderCache.
 * menuMapper turns them into UI models and a total. A header with the restaurant name goes first,
 * then the items in a horizontal list. The bar's button shows the total price and opens checkout.
 * The function suspends, so it must run inside a coroutine.
 */
package com.alvanex.app.restaurant.home

import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.cart.CartAdapter
import com.alvanex.app.features.menu.cart.CartUiModel
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.simulateClickListener
import com.alvanex.base.model.localize

internal suspend fun RestaurantFloorFragment.checkMenuCart() {
    val restaurantCart = RestaurantCartCache.getRestaurantCartSuspend(null, true)
    val restaurant = restaurantCart?.restaurant
    val restaurantCartItems = restaurantCart?.cartList
    // When the restaurant is missing, the cart is missing, or the item list is null or empty, the
    // bar is hidden and the function returns, so nothing below runs on missing data.
    if (restaurant == null || restaurantCart  == null || restaurantCartItems.isNullOrEmpty()){
        showCart(false)
        return
    }
    val cartItems = GroupOrderCache.getAllCartsSuspend(restaurantCart.cartList, restaurant )
    showCart(true)
    // mapCartUiModel returns a pair: the item models fill the list, and the total becomes the
    // button text.
    val (items, total) = menuMapper.mapCartUiModel(cartItems, restaurantCart)
    val display = arrayListOf<CartUiModel>()
    if (restaurant != null) {
        restaurant.name?.localize()?.let { name ->
            val sb = SpannableStringBuilder(name)
            sb.append("  ")
            menuMapper.appendVertLine(sb)
            sb.append(" ")
            display.add(CartUiModel.CartRestaurantUiModel(sb))
        }
    }
    display.addAll(items)
    val layoutManager = LinearLayoutManager(mContext)
    layoutManager.orientation = RecyclerView.HORIZONTAL
    val adapter = CartAdapter(display)
    binding.inMenuCart.rcvMenuCart.layoutManager = layoutManager
    binding.inMenuCart.rcvMenuCart.adapter = adapter
    // Taps on the list are forwarded to the cart container, so tapping any item also opens
    // checkout.
    binding.inMenuCart.rcvMenuCart.simulateClickListener {
        binding.inMenuCart.clMenuCart.performClick()
    }
    binding.inMenuCart.btnMenuCart.text =
        menuMapper.toTotalPrice(total, restaurantCart.restaurant)
    binding.inMenuCart.clMenuCart.clickWithTrigger { _ ->
        context?.let { c->   FeaturePageRouter.navigateCheckoutAfterSubscription(c, restaurant) }

    }
}
