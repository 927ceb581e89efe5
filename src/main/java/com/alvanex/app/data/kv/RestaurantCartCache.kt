/*
 * Keeps restaurant carts as JSON in a key-value store inherited from KeyValueHelper, with one key
 * for market-category restaurants and another for all other restaurants, so a market cart and a
 * regular cart can be stored side by side. Writes pick the key with Restaurant.isMarketCategory.
 * Reads parse the stored JSON into a RestaurantCart with ParserModelFacade and usually discard it
 * when its restaurant id differs from the requested one. The editing operations read the cart,
 * filter its cartList and write it back through saveRestaurantCart. Lookups exist in callback,
 * blocking and suspend forms that share the same key selection.
 */
package com.alvanex.app.data.kv

import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.data.common.kv.KeyValueHelper
import com.alvanex.base.model.AddressObj
import com.alvanex.base.model.Cart
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart

object RestaurantCartCache : KeyValueHelper() {

    /**
     * Key for carts of restaurants that are not in the market category.
     */
    private const val KEY_VALUE_CART = "restaurant_cart"
    /**
     * Key for carts of market-category restaurants.
     */
    private const val KEY_VALUE_CART_MARKET = "restaurant_cart_market"

    /**
     * A null or empty cartList deletes the stored cart instead of saving it, so this path never
     * stores an empty list. isUpdate is handed to saveValue unchanged.
     */
    suspend fun saveRestaurantCart(restaurantCart: RestaurantCart, isUpdate: Boolean = true) {
        if (restaurantCart.cartList.isNullOrEmpty()) {
            deleteRestaurantCart(restaurantCart.restaurant)
        } else {
            if (Restaurant.isMarketCategory(restaurantCart.restaurant)) {
                saveValue(KEY_VALUE_CART_MARKET, restaurantCart, isUpdate)
            } else {
                saveValue(KEY_VALUE_CART, restaurantCart, isUpdate)
            }
        }
    }

    /**
     * The key is chosen by category in the same way as in saveRestaurantCart, and deleteValue's
     * result is returned.
     */
    suspend fun deleteRestaurantCart(restaurant: Restaurant?): Int {
        return if (Restaurant.isMarketCategory(restaurant)) {
            deleteValue(KEY_VALUE_CART_MARKET)
        } else {
            deleteValue(KEY_VALUE_CART)
        }
    }

    /**
     * Removes both keys whatever the restaurant.
     */
    suspend fun clearRestaurantCart() {
        deleteValue(KEY_VALUE_CART_MARKET)
        deleteValue(KEY_VALUE_CART)
    }

    /**
     * Market restaurant reads the market key, and any other non-null restaurant reads the regular
     * key. A null restaurant reads both keys only when isLastCart is set; otherwise nothing is
     * read and block gets null.
     */
    private fun getValue(restaurant: Restaurant?, isLastCart: Boolean = false, block: (String?) -> Unit) {
        if (Restaurant.isMarketCategory(restaurant)) {
            getValue(KEY_VALUE_CART_MARKET, block)
        } else {
            if (restaurant != null) {
                getValue(KEY_VALUE_CART, block)
            } else {
                if (isLastCart) {
                    getValue(listOf(KEY_VALUE_CART, KEY_VALUE_CART_MARKET), block)
                } else {
                    block(null)
                }
            }
        }
    }

    /**
     * Blocking form with the same key choice as the callback form.
     */
    private fun getValue(restaurant: Restaurant?, isLastCart: Boolean = false): String? {
        return if (Restaurant.isMarketCategory(restaurant)) {
            getValue(KEY_VALUE_CART_MARKET)
        } else {
            if (restaurant != null) {
                getValue(KEY_VALUE_CART)
            } else {
                if (isLastCart) {
                    getValue(listOf(KEY_VALUE_CART, KEY_VALUE_CART_MARKET))
                } else {
                    null
                }
            }
        }
    }

    /**
     * Suspend form with the same key choice; getRestaurantCartSuspend reads through it.
     */
    internal suspend fun getValueSuspend(restaurant: Restaurant?, isLastCart: Boolean = false): String? {
        return if (Restaurant.isMarketCategory(restaurant)) {
            getValueSuspend(KEY_VALUE_CART_MARKET)
        } else {
            if (restaurant != null) {
                getValueSuspend(KEY_VALUE_CART)
            } else {
                if (isLastCart) {
                    getValueSuspend(listOf(KEY_VALUE_CART, KEY_VALUE_CART_MARKET))
                } else {
                    null
                }
            }
        }
    }

    /**
     * Unless isLastCart is set, a cart stored for another restaurant is reported as null. For
     * example, a request for restaurant "7" while the key holds a cart for "9" gives null.
     */
    private fun getRestaurantCart(restaurant: Restaurant?, isLastCart: Boolean = false, block: (RestaurantCart?) -> Unit) {
        getValue(restaurant) { json ->
            val restaurantCart = if (!json.isNullOrEmpty()) ParserModelFacade.fromJson(json, RestaurantCart::class.java) else null
            val restId1 = restaurant?.id
            val restId2 = restaurantCart?.restaurant?.id
            if (restId1 != restId2 && !isLastCart) {
                block(null)
                return@getValue
            }
            block(restaurantCart)
        }
    }

    // the regular cart wins over the market cart when both belong to the restaurant
    fun getRestaurantCart(restaurant: Restaurant?): RestaurantCart? {
        // Each key is read and parsed on its own, and an empty or missing string gives null.
        val cart1 = getValue(listOf(KEY_VALUE_CART))
            ?.takeIf { it.isNotEmpty() }
            ?.let { ParserModelFacade.fromJson(it, RestaurantCart::class.java) }
        val cart2 = getValue(listOf(KEY_VALUE_CART_MARKET))
            ?.takeIf(String::isNotEmpty)
            ?.let { ParserModelFacade.fromJson(it, RestaurantCart::class.java) }
        // Ids are compared with ==, so a null restaurant with no regular cart returns null here
        // without looking at the market cart.
        if (restaurant?.id == cart1?.restaurant?.id) {
            return cart1
        }
        if (restaurant?.id == cart2?.restaurant?.id) {
            return cart2
        }
        return null
    }

    /**
     * With isLastCart set the id check is skipped, so a null restaurant gets whichever cart the
     * two-key read returns.
     */
    suspend fun getRestaurantCartSuspend(restaurant: Restaurant?, isLastCart: Boolean = false): RestaurantCart? {
        val json = getValueSuspend(restaurant, isLastCart)
        val restaurantCart = if (!json.isNullOrEmpty()) ParserModelFacade.fromJson(json, RestaurantCart::class.java) else null
        val restId1 = restaurant?.id
        val restId2 = restaurantCart?.restaurant?.id
        if (restId1 != restId2 && !isLastCart) {
            return null
        }
        return restaurantCart
    }

    /**
     * Yields the restaurant only when the stored cart matches this restaurant's id.
     */
    suspend fun getRestaurantSuspend(restaurant: Restaurant?): Restaurant? {
        return getRestaurantCartSuspend(restaurant)?.restaurant
    }

    /**
     * The passed restaurant's address comes first, then the stored cart's. A missing address, an
     * address that is not an AddressObj or a null country falls back to "US".
     */
    fun getCountry(restaurant: Restaurant?, block: (String) -> Unit) {
        getRestaurantCart(restaurant) { cart ->
            val address = restaurant?.address ?: cart?.restaurant?.address
            block(((address as? AddressObj)?.country) ?: "US")
        }
    }

    // carts with the same food and the same options are merged into one entry with the summed quantity
    fun getCartListByGroup(restaurantCart: RestaurantCart? = null): List<Cart>? {
        // The group key is the food id followed by the option ids in list order, e.g. food "f1"
        // with options "a","b" gives "f1ab". The same options in another order form a separate
        // group.
        val cartList = (restaurantCart ?: getRestaurantCart(null))?.cartList?.groupBy {
            it.id + StringBuilder().apply { it.opt.forEach { item -> append(item.id) } }
        }
            ?.mapNotNull {
                it.value.run {
                    // The first entry of each group is kept, and its qty is set to the number of
                    // entries in the group, e.g. three entries give qty 3. This changes the cart
                    // object in place.
                    this[0].qty = count()
                    this[0]
                }
            }
        // Groups are returned in ascending createdAt order.
        return cartList?.sortedBy { it.createdAt }
    }

    suspend fun cleanReward(restaurant: Restaurant?, restIds: List<String>) {
        if (restaurant == null) return
        val restaurantCart = getRestaurantCartSuspend(restaurant) ?: return
        if (restaurant.id != restaurantCart.restaurant?.id) return
        val cartList = restaurantCart.cartList
        // With no restIds every reward entry is dropped. Otherwise only reward entries whose
        // bundleRestId is in restIds are dropped, and the kept entries outside restIds come before
        // those inside, which can reorder the list.
        val newCartList = if (restIds.isEmpty()) {
            cartList?.filter { cart -> cart.reward != true }
        } else {
            mutableListOf<Cart>().apply {
                cartList?.filter { cart -> !restIds.contains(cart.bundleRestId) }
                    ?.let { addAll(it) }
                cartList?.filter { cart -> restIds.contains(cart.bundleRestId) }
                    ?.filter { cart -> cart.reward != true }
                    ?.let { addAll(it) }
            }
        }

        // An empty result deletes the key rather than saving an empty list.
        if (newCartList.isNullOrEmpty()) {
            deleteRestaurantCart(restaurant)
        } else {
            restaurantCart.cartList = newCartList
            saveRestaurantCart(restaurantCart)
        }
    }

    suspend fun deleteCartsWithRestaurantId(hostRestaurant: Restaurant?, restaurant: Restaurant?) {
        if (hostRestaurant == null || restaurant == null) return
        val restId = restaurant.id ?: return
        // isLastCart = true skips the id check, so the cart under the host's key is used even if
        // it belongs to another restaurant.
        val restaurantCart = getRestaurantCartSuspend(hostRestaurant, true) ?: return
        val newCartList = restaurantCart.cartList?.filter { it.bundleRestId != restId }
        val newCartListCount = newCartList?.count()
        // A null or zero count counts as empty.
        if ((newCartListCount ?: 0) > 0) {
            restaurantCart.cartList = newCartList
            saveRestaurantCart(restaurantCart)
        } else {
            // The key to delete is chosen by the host restaurant's category.
            deleteRestaurantCart(hostRestaurant)
        }
    }

    /**
     * Uses the blocking public lookup and returns each distinct non-null bundleRestId in order of
     * first appearance.
     */
    fun getBundles(restaurant: Restaurant?): List<String> {
        val restaurantCart = getRestaurantCart(restaurant) ?: return emptyList()
        if (restaurant?.id != restaurantCart.restaurant?.id) return emptyList()
        return restaurantCart.cartList
            ?.filter { it.bundleRestId != null }
            ?.distinctBy { it.bundleRestId }
            ?.map { it.bundleRestId ?: "" } ?: emptyList()
    }

    /**
     * Returns null when no matching cart is stored. When both ids are given, entries of that food
     * that carry that option are removed. When only foodId is given, every entry of that food is
     * removed.
     */
    suspend fun removeCart(restaurant: Restaurant?, foodId: String?, optionId: String?): RestaurantCart? {
        val restaurantCart = getRestaurantCartSuspend(restaurant) ?: return null
        val ret = restaurantCart.cartList
            ?.filter { cart ->
                when {
                    optionId != null && foodId != null -> cart.id != foodId || cart.opt.none { opt -> opt.id == optionId }
                    foodId != null -> cart.id != foodId
                    else -> false
                }
            } ?: emptyList()

        // An empty list reaches saveRestaurantCart, which deletes the key, while the returned
        // object still holds the empty list.
        restaurantCart.cartList = ret.toMutableList()
        saveRestaurantCart(restaurantCart)
        return restaurantCart
    }
}
