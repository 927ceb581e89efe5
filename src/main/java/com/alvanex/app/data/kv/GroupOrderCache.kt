/*
 * Stores at most one group order as JSON under a single key and derives views of it: owner,
 * restaurant, participants' carts. Every read parses the stored JSON again, so changes to a
 * returned object persist only once saveOrder writes it back. clearReward and removeCart read,
 * edit and save, and return nothing to a caller if the stored group belongs to another restaurant.
 * BaseApplication.deviceId decides which participant's cart is the current device's.
 */
package com.alvanex.app.data.kv

import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.BaseApplication
import com.alvanex.base.data.common.kv.KeyValueHelper
import com.alvanex.base.model.Cart
import com.alvanex.base.model.CustomerCart
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.OrderGroupUser
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.localize

object GroupOrderCache: KeyValueHelper() {
    private const val GROUP_ORDER_KEY = "group_order"

    suspend fun saveOrder(order: OrderGroup?) {
        // Null orders and orders without a groupId are skipped, leaving any previously stored
        // order in place.
        order?.let { if (it.groupId != null) saveValue(GROUP_ORDER_KEY, it) }
    }

    suspend fun deleteOrder(): Int? {
        return deleteValue(GROUP_ORDER_KEY)
    }

    fun getOrderGroup(): OrderGroup? {
        val json = getValue(GROUP_ORDER_KEY)
        // A missing or empty stored string means no group, so null is returned without parsing.
        return if (!json.isNullOrEmpty()) {
            ParserModelFacade.fromJson(json, OrderGroup::class.java)
        } else null
    }

    suspend fun getOrderSuspend(): OrderGroup? {
        val json = getValueSuspend(GROUP_ORDER_KEY)
        return if (!json.isNullOrEmpty()) {
            ParserModelFacade.fromJson(json, OrderGroup::class.java)
        } else null
    }

    suspend fun getGroupId(): String? {
        val group = getOrderSuspend()
        return group?.groupId
    }

    suspend fun isGroupExist(): Boolean {
        // False both when nothing is stored and when the stored groupId is empty.
        return !getGroupId().isNullOrEmpty()
    }

    suspend fun getGroupOwner(): OrderGroupUser {
        val group = getOrderSuspend()
        // A placeholder with three empty strings is returned so callers never handle null.
        val user = OrderGroupUser("", "", "")
        return group?.user ?: user
    }

    suspend fun getRestaurantName(): String? {
        val group = getOrderSuspend()
        return group?.restaurant?.name?.localize()
    }

    // without a group order for this restaurant the user counts as owner
    suspend fun isOwner(restaurantId: String?): Boolean {
        val group = getOrderSuspend()
        // If both restaurant ids are null they compare equal, and the stored owner flag decides.
        return if (group != null && group.restaurant?.id == restaurantId) {
            group.owner
        } else true
    }

    suspend fun getGroupRestaurantId(): String? {
        val group = getOrderSuspend()
        return group?.restaurant?.id
    }
    suspend fun getGroupList(): List<CustomerCart>? {
        val group = getOrderSuspend()
        return group?.list
    }

    suspend fun getSelfCartList(restaurantId: String?): List<Cart> {
        val list = getGroupList() ?: return emptyList()
        val groupItemsList = arrayListOf<Cart>()
        list.forEach { cart ->
            if (cart.user.deviceId == BaseApplication.deviceId) {
                val groupRestaurantId = getGroupRestaurantId()
                // Items are collected only when the stored group's restaurant equals restaurantId;
                // otherwise the result stays empty.
                if (restaurantId == groupRestaurantId) {
                    groupItemsList.addAll(cart.items?: emptyList())
                }
            }
        }
        return groupItemsList
    }

    suspend fun organizeGroupOrder(): List<Cart> {
        val groupOrder = getGroupList()
        val groupItemsList = arrayListOf<Cart>()
        groupOrder?.forEach { cartList ->
            val cartItems = cartList.items ?: emptyList()
            val modifyList = cartItems.map {
                // apply edits each Cart in place, so map returns the same objects tagged with
                // their participant's deviceId.
                it.apply {
                    this.ownerId = cartList.user.deviceId
                }
            }
            groupItemsList.addAll(modifyList)
        }
        return groupItemsList
    }

    suspend fun clearReward(restaurantId: String?, restIds: List<String>) {
        val groupOrder = getOrderGroup() ?: return
        if (groupOrder.restaurant?.id != restaurantId) return
        val selfCartList = getSelfCartList(restaurantId)
        val rewardFilter = arrayListOf<Cart>()
        // Empty restIds drops every reward cart. Otherwise carts outside restIds are kept as they
        // are, and carts inside are kept only if not rewards. Example: restIds ["r1"], carts A(r1,
        // reward), B(r2, reward), C(r1, no reward) keeps B then C. Kept carts outside restIds come
        // before those inside, so order can change.
        if (restIds.isEmpty()) {
            selfCartList?.filter { cart -> cart.reward != true }?.let {
                rewardFilter.addAll(it)
            }
        } else {
            selfCartList?.filter { cart -> !restIds.contains(cart.bundleRestId) }?.let {
                rewardFilter.addAll(it)
            }
            selfCartList?.filter { cart -> restIds.contains(cart.bundleRestId) }
                ?.filter { cart -> cart.reward != true }?.let {
                    rewardFilter.addAll(it)
                }
        }
        groupOrder.list?.forEach { group ->
            if (group.user.deviceId == BaseApplication.deviceId) {
                // Only the current device's items are replaced; other participants' carts are
                // saved unchanged.
                group.items = rewardFilter
            }
        }
        saveOrder(groupOrder)
    }

    suspend fun getAllCartsSuspend(restCarts: List<Cart>?, restaurant: Restaurant?): List<Cart> {
        val groupItemsList = organizeGroupOrder()
        val groupOrder = getOrderSuspend()
        val isCurrentRestaurant =
            groupOrder?.restaurant?.id == restaurant?.id
        val carts = restCarts?.toMutableList() ?: arrayListOf()
        val mergeList = arrayListOf<Cart>()
        if (groupItemsList.isNotEmpty() && isCurrentRestaurant) {
            // Only group carts owned by other devices are appended; the current device's group
            // items are never added here.
            mergeList.addAll(groupItemsList.filter { cart -> cart.ownerId != BaseApplication.deviceId })
        }
        carts.addAll(mergeList)

        // Sorting by createdAt interleaves restaurant carts and group carts into one timeline.
        if (carts.size > 1) {
            carts.sortBy { cart -> cart.createdAt }
        }
        return carts
    }

    suspend fun removeCart(restaurant: Restaurant?, foodId: String?, optionId: String?): OrderGroup? {
        val group = getOrderSuspend() ?: return null
        // This list is parsed separately from group.list, which is why it is assigned back before
        // saving.
        val list = getGroupList() ?: return null
        val isCurrentRestaurant =
            group.restaurant?.id == restaurant?.id
        if (!isCurrentRestaurant)  return null
        list.forEach { customerCart ->
            val filter = mutableListOf<Cart>()
            when {
                // With both ids, only carts for that food carrying that option are removed; with
                // just foodId, every cart of that food is removed from each participant.
                optionId != null && foodId != null -> {
                    filter.addAll(customerCart.items?.filter { cart ->
                        !(cart.id == foodId && cart.opt.any{ option -> option.id == optionId })
                    } ?: emptyList())
                }
                foodId != null -> filter.addAll(customerCart.items?.filter { cart -> cart.id != foodId } ?: emptyList())
            }
            customerCart.items = filter
        }
        group.list = list
        saveOrder(group)
        return group
    }
}
