/*
 * Reacts to each cart change on the menu screen by optionally pushing quantities to the group
 * order and then rebuilding the cart bar. Two independent coroutines on the activity's lifecycle
 * scope do the work. The first syncs group quantities only when the data is flagged for update.
 * The second fetches all carts, maps them into UI models and totals, and refreshes the adapter,
 * price button and delivery text. The observer reads MenuActivity's view models, mapper, binding
 * and cartAdapter directly, so these must exist before it receives data.
 */
package com.alvanex.app.features.menu

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvanex.app.features.menu.cart.CartAdapter
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.extension.simulateClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Observes cart data changes and updates the UI accordingly,
 * including group order synchronization.
 */
class CartUpdatedObserver(
    private val activity: MenuActivity
) : Observer<MenuViewModel.CartData> {

    override fun onChanged(cartData: MenuViewModel.CartData) {
        // Handle group order cart synchronization
        if (cartData.update) {
            // The returned flow is collected with collectLatest, so a newer group value cancels
            // handling of an older one; when the call returns null, nothing is collected.
            activity.lifecycleScope.launch {
                activity.menuGroupViewModel.updateGroupCartQuantity(
                    activity, cartData.carts, activity.menuViewModel.restaurantInfo
                )?.collectLatest { group ->
                    activity.menuGroupViewModel.updateLocalGroupInfo(activity.menuRestaurant, group)
                }
            }
        }

        // Update UI with cart items
        activity.lifecycleScope.launch {
            activity.menuGroupViewModel.getAllCarts(
                cartData.carts, activity.menuViewModel.restaurantInfo
            ).apply {
                // A null or empty cart list hides the bar, clears the delivery text and drops the
                // stored cart list while keeping the cart owner object.
                if (isNullOrEmpty()) {
                    activity.showCart(false)
                    activity.binding.inMenuCart.tvDelivery.text = ""
                    activity.menuViewModel.menuRestaurantCart?.run {
                        cartList = null
                    }
                } else {
                    activity.showCart(true)
                    val (cartUiModels, totalQuantity, branchCartOwner) =
                        activity.mapper.mapCartUiModel(this, activity.menuViewModel.menuRestaurantCart)

                    // Update or create cart adapter
                    activity.cartAdapter?.apply {
                        models = cartUiModels
                        // Saving and restoring the layout manager state around
                        // notifyDataSetChanged keeps the horizontal scroll position when the whole
                        // list is rebound.
                        val state = activity.binding.inMenuCart.rcvMenuCart.layoutManager?.onSaveInstanceState()
                        notifyDataSetChanged()
                        activity.binding.inMenuCart.rcvMenuCart.layoutManager?.onRestoreInstanceState(state)
                    } ?: run {
                        activity.cartAdapter = CartAdapter(cartUiModels)
                        LinearLayoutManager(activity).apply {
                            orientation = LinearLayoutManager.HORIZONTAL
                        }.let {
                            activity.binding.inMenuCart.rcvMenuCart.layoutManager = it
                        }
                        activity.binding.inMenuCart.rcvMenuCart.adapter = activity.cartAdapter

                        // Set up cart click listener
                        activity.binding.inMenuCart.rcvMenuCart.simulateClickListener {
                            activity.binding.inMenuCart.clMenuCart.performClick()
                        }
                    }

                    // Update cart button and delivery message
                    activity.binding.inMenuCart.btnMenuCart.text = activity.mapper.toTotalPrice(
                        totalQuantity,
                        activity.menuViewModel.restaurantInfo
                    )
                    activity.menuViewModel.menuRestaurantCart = branchCartOwner

                    // In pickup mode the delivery text is left unchanged rather than recomputed.
                    if (activity.menuViewModel.deliveryMode != DeliveryMode.MODE_PICKUP) {
                        activity.binding.inMenuCart.tvDelivery.text =
                            activity.mapper.toDeliveryMessage(totalQuantity, activity.menuViewModel.restaurantInfo)
                    }
                }
            }
        }
    }
}
