/*
 * Coordinates group ordering for a restaurant menu by wrapping the group-order REST calls on
 * CombineRestApi and by reading or writing the locally cached group in GroupOrderCache. Status and
 * membership checks compare the cached group's restaurant id and group id with the ones the caller
 * passes in. The cart helpers either flatten every member's items from the cached group or fall
 * back to the restaurant's own cart list. updateOrder runs in the background and refreshes the
 * cache with the server's reply, while clearReward works on RestaurantCartCache instead.
 */
package com.alvanex.app.features.menu

import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.menu.data.MenuGroupStatus
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.BaseApplication
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Cart
import com.alvanex.base.model.CreateOrderGroupReq
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.OrderGroupRest
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.model.UpdateOrderGroupReq
import com.alvanex.network.executor.PostExecutionThread
import retrofit2.Response
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class MenuGroupUseCase @Inject constructor(
        private val repository: CombineRestApi,
        private val menuMapper: MenuMapper,
        private val postExecutionThread: PostExecutionThread
) : BaseUseCase() {

    suspend fun createOrderGroup(customerId: String?, deviceId: String?, items: List<Cart>?,
                                 restaurant: OrderGroupRest?, isOwner: Boolean,
                                 groupId: String? = null, nickname: String?): OrderGroup {
        // The request constructor takes nickname before groupId, so its positional order differs
        // from this method's parameters.
        val req = CreateOrderGroupReq(customerId, deviceId, items, restaurant, isOwner, nickname, groupId)
        return repository.createGroupOrder(req)
    }

    suspend fun checkGroupStatus(restaurant: Restaurant?, groupId: String?): MenuGroupStatus {
        val groupOrder = GroupOrderCache.getOrderSuspend()
        // A null restaurant counts as the same restaurant. If the cache holds restaurant id 5 and
        // id 7 is passed in, isSameRest is false.
        val isSameRest = restaurant?.let { groupOrder?.restaurant?.id == it.id } ?: true
        val isInGroup = groupOrder?.groupId != null
        // a given group id that differs from the cached group means a shared group
        val isNotSameGroup = groupId != null && groupId != groupOrder?.groupId
        // Branch order matters: with no cached group id the result is None even when a groupId is
        // passed. Example: cached group "g1", groupId "g2" and the same restaurant give
        // SameShareGroup, while a groupId of null or "g1" with the same restaurant gives
        // SameGroup.
        return if (isInGroup.not()) {
            MenuGroupStatus.None(restaurant)
        } else if (isNotSameGroup) {
            if (isSameRest) {
                MenuGroupStatus.SameShareGroup(groupOrder)
            } else {
                MenuGroupStatus.DiffShareGroup(groupOrder)
            }
        } else {
            if (isSameRest) {
                MenuGroupStatus.SameGroup(groupOrder)
            } else {
                MenuGroupStatus.DiffGroup(groupOrder)
            }
        }
    }

    suspend fun isInGroup(restaurant: Restaurant?): Boolean {
        // Nothing cached means false. When both restaurant ids are null, resIsSame is true, so the
        // result rests on isGroupExist alone.
        val groupCart = GroupOrderCache.getOrderSuspend() ?: return false
        val resIsSame = groupCart.restaurant?.id == restaurant?.id
        return GroupOrderCache.isGroupExist() && resIsSame
    }

    suspend fun updateGroupCartQuantity(groupId: String?, carts: List<Cart>?): OrderGroup {
        val req = UpdateOrderGroupReq(carts, BaseApplication.deviceId, groupId)
        return repository.updateGroupOrder(groupId, req)
    }

    /**
     * Sends this member's cart to the cached group without waiting, and caches the group the
     * server returns; a failed request leaves the cache as it was.
     */
    fun updateOrder(restaurantCart: RestaurantCart) {
        GlobalScope.launch {
            // With no cached group id the coroutine ends without sending any request.
            val groupId = GroupOrderCache.getGroupId() ?: return@launch
            try {
                GroupOrderCache.saveOrder(updateGroupCartQuantity(groupId, restaurantCart.cartList))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun getOrderGroup(groupId: String?): OrderGroup {
        return repository.getGroupOrder(groupId, BaseApplication.deviceId)
    }

    suspend fun deleteOrderGroup(): Response<Unit>? {
        // A null result means no group is cached, which is distinct from any server Response.
        val groupId = GroupOrderCache.getGroupId() ?: return null
        return repository.deleteGroupOrder(groupId, BaseApplication.deviceId)
    }

    fun getGroupId(restaurant: Restaurant?): String? {
        val restId = restaurant?.id ?: return null
        val groupOrder = GroupOrderCache.getOrderGroup()
        // restId is non-null here, so a cached group without a restaurant never matches and gives
        // null.
        return if (groupOrder?.restaurant?.id == restId) {
            groupOrder.groupId
        } else {
            null
        }
    }

    fun memberInGroup(restaurant: Restaurant?): Boolean {
        val restId = restaurant?.id ?: return false
        val groupCart = GroupOrderCache.getOrderGroup()
        val groupExist = groupCart?.groupId.isNullOrEmpty().not()
        // isOwner defaults to true when nothing is cached or the cached group is for another
        // restaurant. The result is therefore true only when a non-empty cached group id belongs
        // to this restaurant and its owner flag is false.
        val isOwner = if (groupCart == null) {
            true
        } else {
            if (groupCart.restaurant?.id == restId) {
                groupCart.owner
            } else {
                true
            }
        }
        return groupExist && isOwner.not()
    }

    fun getOwnerCards(restaurant: Restaurant?, restCarts: List<Cart>?): List<Cart>? {
        val groupCart = GroupOrderCache.getOrderGroup()
        // Two null restaurant ids count as the same restaurant here.
        val isSameRest = groupCart?.restaurant?.id == restaurant?.id
        val isGroup = !groupCart?.groupId.isNullOrEmpty()
        return if (isGroup && isSameRest) {
            val allList = mutableListOf<Cart>().also { carts ->
                groupCart?.list?.forEach { customer ->
                    val temCarts = customer.items ?: listOf()
                    // Each cart object is tagged with its member's device id before merging. The
                    // filter below then keeps only the carts whose ownerId equals this device's
                    // id.
                    temCarts.forEach { cart ->
                        cart.ownerId = customer.user.deviceId
                    }
                    carts.addAll(temCarts)
                }
            }
            allList.filter { it.ownerId == BaseApplication.deviceId }
        } else {
            restCarts
        }
    }

    suspend fun getAllCartsSuspend(restCarts: List<Cart>?, restaurant: Restaurant?): List<Cart> {
        return GroupOrderCache.getAllCartsSuspend(restCarts, restaurant)
    }

    fun getAllCartsGroup(restCarts: List<Cart>?, restaurant: Restaurant?, isMapper: Boolean): List<Cart>? {
        val groupCart = GroupOrderCache.getOrderGroup()
        // The cached group is used only when it has a member list and the restaurant ids match.
        // Otherwise restCarts is returned, with null turned into an empty list.
        return if (groupCart?.list != null && groupCart.restaurant?.id == restaurant?.id) {
            mutableListOf<Cart>().also { carts ->
                groupCart.list?.forEachIndexed { _, customer ->
                    val temCarts = (customer.items ?: listOf()).let {
                        // When isMapper is set, each member's items go through mapCartsAndOptions,
                        // and a null result becomes an empty list, so that member adds nothing.
                        if (isMapper) menuMapper.mapCartsAndOptions(it) else it
                    } ?: listOf()
                    temCarts.forEach { cart ->
                        cart.nickName = customer.user.nickName
                        cart.ownerId = customer.user.deviceId
                    }
                    carts.addAll(temCarts)
                }
            }
        } else {
            restCarts ?: listOf()
        }
    }

    suspend fun updateGroupCartQuantity(groupCart: OrderGroup?) {
        if (groupCart == null) return
        val groupId = groupCart.groupId ?: return
        val customerCarts = groupCart.list ?: return
        // Sends one request per member, one after another, each with that member's device id and
        // an empty list for null items. An exception stops the loop, and later members are not
        // sent.
        for (customerCart in customerCarts) {
            val req = UpdateOrderGroupReq(customerCart.items
                    ?: listOf(), customerCart.user.deviceId, groupId)
            repository.updateGroupOrder(groupId, req)
        }
    }

    suspend fun clearReward(restaurant: Restaurant?) {
        if (restaurant == null) return
        val rsCart = RestaurantCartCache.getRestaurantCartSuspend(restaurant)
        val isSameRest = rsCart?.restaurant?.id == restaurant.id
        // Returns early when no cart is cached or the cached cart belongs to another restaurant.
        if (!isSameRest) return
        // Carts whose reward is null count as non-reward and are kept. If nothing is left, the
        // cached cart is deleted; otherwise it is replaced by a new RestaurantCart for this
        // restaurant.
        val cartList = rsCart?.cartList?.filter { it.reward != true }
        if (cartList.isNullOrEmpty()) {
            RestaurantCartCache.deleteRestaurantCart(restaurant)
        } else {
            RestaurantCartCache.saveRestaurantCart(RestaurantCart(cartList, restaurant))
        }
    }
}
