/*
 * Drives a shared group order on a menu page: it checks whether the current restaurant matches the
 * cached group, creates or joins a group, pushes cart quantity changes, polls the server for the
 * group, and deletes the group. Every server result goes through updateLocalGroupInfo, which saves
 * the group into GroupOrderCache and rebuilds the user's own restaurant cart, keeping both caches
 * aligned. The update, sync and timer methods need groupId set by initGroupId or checkGroupStatus;
 * without it they return null or return early. groupUpdateAt marks an in-flight quantity push so
 * that a concurrent sync does not overwrite it. Polling runs every 15 seconds until onCleared
 * cancels it.
 */
package com.alvanex.app.features.menu

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.data.MenuGroupStatus
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.base.BaseApplication
import com.alvanex.base.extension.flowLoading
import com.alvanex.base.model.Cart
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.OrderGroupRest
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantCart
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.network.resource.NetworkError
import com.alvanex.style.ResourcesUtil.getString
import com.alvanex.style.sheet.BaseBottomSheetFragment
import com.alvanex.tripartite.google.DynamicLinks
import com.alvanex.tripartite.wechat.WeChatShare
import java.util.Calendar
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuGroupViewModel @Inject constructor(
    private val menuGroupUseCase: MenuGroupUseCase,
    private val menuMapper: MenuMapper
) : BaseViewModel() {

    /**
     * The group that the update, sync and timer methods act on. Null means there is no active
     * group, and those methods then do nothing.
     */
    var groupId: String? = null

    /**
     * Non-null while polling runs. startGroupCartTimer checks it so it never starts a second
     * timer.
     */
    private var refreshTimer: Timer? = null
    private var tickerChannel: ReceiveChannel<Unit>? = null

    /**
     * Set by showShareInvite and read by showInviteSheet. The sheet shows nothing while it is
     * null.
     */
    private var shareUrl: String? = null

    private var groupSyncAt: Calendar? = null
    /**
     * Non-null only while a quantity push is running. The sync path skips applying server data
     * during that time.
     */
    private var groupUpdateAt: Calendar? = null

    fun initGroupId(groupId: String?) {
        this.groupId = groupId
    }

    /**
     * groupId keeps the cached group id only when the status is SameGroup or SameShareGroup. For
     * any other status it is cleared, so later sync and timer calls do nothing.
     */
    fun checkGroupStatus(restaurant: Restaurant?) = flow {
        val status = menuGroupUseCase.checkGroupStatus(restaurant, groupId)
        groupId = if (status is MenuGroupStatus.SameGroup || status is MenuGroupStatus.SameShareGroup) {
            GroupOrderCache.getGroupId()
        } else {
            null
        }
        emit(status)
    }

    fun createMenuGroup(
        context: ComponentActivity,
        nickname: String?,
        groupId: String? = null,
        restaurantCart: RestaurantCart?,
        restaurantInfo: Restaurant?,
        isGroupOwner: Boolean
    ) = flowLoading(context = context) {
        // A blank or whitespace-only nickname, e.g. "  ", fails at once with the placeholder
        // message, before any cache or network access.
        if (nickname == null || nickname.trim().isEmpty()) {
            emit(Result.failure(Exception(getString(R.string.group_create_group_order_placeholder))))
            return@flowLoading
        }
        // A missing customer falls back to an empty id, and the request is still sent with the
        // device id.
        val customerId = CustomerCache.getCustomerSuspend()?.id ?: ""
        val deviceId = BaseApplication.deviceId
        val selfCart = RestaurantCartCache.getRestaurantCartSuspend(restaurantInfo)
        val cartList = selfCart?.cartList ?: emptyList()
        val rest = OrderGroupRest(restaurantCart?.restaurant?.id ?: "", restaurantCart?.restaurant?.name)
        try {
            // A non-owner joining a group leaves out items whose reward is true. Items with reward
            // null or false are kept, and owners send the full cart.
            val foods = if (!isGroupOwner) {
                cartList.filter { it.reward != true }
            } else {
                cartList
            }
            // If the use case returns a null group, the flow ends without emitting, so the
            // collector gets neither success nor failure.
            val group = menuGroupUseCase.createOrderGroup(customerId, deviceId,
                foods, rest, isGroupOwner, groupId, nickname) ?: return@flowLoading
            // The caches are updated before success is emitted, so a collector that reads
            // GroupOrderCache sees the new group.
            updateLocalGroupInfo(restaurantInfo, group)
            // remove reward food
            if (!isGroupOwner) {
                menuGroupUseCase.clearReward(restaurantInfo)
            }
            emit(Result.success(group))
        } catch (e: Exception) {
            // Failures are mapped through parseByBuzNetwork before they reach the collector.
            emit(Result.failure(e.parseByBuzNetwork()))
        }
    }

    fun showShareInvite(context: ComponentActivity, restaurant: Restaurant?) {
        viewModelScope.launch {
            flowLoading(context) {
                // Without a cached group id, the flow completes empty and no sheet is shown.
                val groupId = GroupOrderCache.getGroupId() ?: return@flowLoading
                val restaurantId = restaurant?.id ?: ""
                val shareInvite = DynamicLinks.getGroupOrderLink(restaurantId, groupId)
                // A null link shows a load-error alert and emits nothing, so showInviteSheet is
                // never reached.
                if (shareInvite == null) {
                    DialogFacade.showAlert(context, R.string.error_load_failed)
                    return@flowLoading
                }
                // The link is kept in a field rather than emitted, because the emitted value is
                // the restaurant name used for the WeChat subtitle.
                this@MenuGroupViewModel.shareUrl = shareInvite.toString()
                emit(GroupOrderCache.getRestaurantName())
            }.collect {
                showInviteSheet(context, it)
            }
        }
    }

    /**
     * The click listener matches the chosen text against the same localized strings built here, so
     * the sheet items and the comparisons must come from the same resources.
     */
    private fun showInviteSheet(context: Context, restaurantName: String?) {
        shareUrl?.let { shareLink ->
            Log.i("jorin", "group share url = $shareUrl")
            val shareToWeChat = getString(R.string.group_share_wechat)
            val shareToOthers = getString(R.string.group_share_other)
            val menuShareItems = listOf(shareToWeChat, shareToOthers)
            val title = getString(R.string.group_share_title)
            val bottomSheet = BaseBottomSheetFragment.newInstance<String>(menuShareItems, title = title)
            // The cast needs an AppCompatActivity. Any other Context type throws
            // ClassCastException.
            bottomSheet.show((context as AppCompatActivity).supportFragmentManager, "sheet_group_shared")
            bottomSheet.onItemTextClickListener = object : BaseBottomSheetFragment.OnItemTextClickListener {
                override fun onItemClick(itemString: String) {
                    if (shareToWeChat == itemString) {
                        // The share link is URL-encoded and passed as the dl query parameter of a
                        // web landing page, which is the link sent to WeChat.
                        val shareToWeChatLink =
                            "http://static.shop.example/group-order/?dl=${Uri.encode(shareLink)}"
                        val wxTitle = getString(R.string.group_share_wechat_title)
                        val wxSubTitle = getString(R.string.group_share_wechat_subtitle, restaurantName ?: "")
                        val wxIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo)
                        WeChatShare.shareStringToWx(context, shareToWeChatLink, wxTitle, wxSubTitle, wxIcon)
                    }
                    if (shareToOthers == itemString) {
                        IntentUtils.shareToOthers(context, shareLink)
                    }
                }
            }
        }
    }

    /**
     * Returns null when there are no carts or no group, so callers must handle an absent flow.
     */
    fun updateGroupCartQuantity(context: ComponentActivity, carts: List<Cart>?, restaurant: Restaurant?): Flow<OrderGroup>? {
        val groupId = groupId
        if (carts == null || groupId == null) {
            return null
        }
        return flowLoading(context = context) {
            // Set before the request and cleared in finally, so even a failed push releases the
            // block on sync.
            groupUpdateAt = Calendar.getInstance()
            try {
                val group = menuGroupUseCase.updateGroupCartQuantity(groupId, carts)
                emit(group)
            } finally {
                groupUpdateAt = null
            }
        }
    }

    /**
     * Syncs the group from the server and returns null when groupId is unset. The emitted Boolean
     * tells whether the server's item list differs from the cached one.
     */
    fun updateGroupCartQuantity(restaurant: Restaurant?): Flow<Result<Pair<OrderGroup, Boolean>>>? {
        val groupId = groupId
        if (groupId != null) {
            return flow {
                val selfCart = RestaurantCartCache.getRestaurantSuspend(restaurant)

                val groupRestId = GroupOrderCache.getGroupRestaurantId()
                // Fetches only when the cached group belongs to this restaurant, or when a group
                // exists but no own restaurant record is found.
                if (groupRestId == selfCart?.id || (GroupOrderCache.isGroupExist() && selfCart == null)) {
                    // A fetch error is emitted as a failure, and the flow then goes on with a null
                    // group, so nothing more is emitted.
                    val group: OrderGroup? = try {
                        menuGroupUseCase.getOrderGroup(groupId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emit(Result.failure(e))
                        null
                    }
                    groupSyncAt = Calendar.getInstance()
                    // Skipped while a quantity push is in flight, so a response fetched before the
                    // push cannot overwrite the local cart.
                    if (group != null && groupUpdateAt == null) {
                        val oldList = GroupOrderCache.getOrderGroup()
                        // The comparison must run before updateLocalGroupInfo overwrites the
                        // cache, otherwise orderChanged would always be false.
                        val orderChanged = oldList?.list != group.list
                        updateLocalGroupInfo(selfCart, group)

                        emit(Result.success(Pair(group, orderChanged)))
                    }
                }
            }.flowOn(Dispatchers.Default)
        }

        return null
    }

    /**
     * Saves the group, then rebuilds the own cart from GroupOrderCache's self items for that
     * cart's restaurant id. If the own cart belongs to a different restaurant than the group, it
     * is deleted first but still re-saved with those items. With no own cart, only the group is
     * saved.
     */
    suspend fun updateLocalGroupInfo(restaurant: Restaurant?, orderGroup: OrderGroup) {
        GroupOrderCache.saveOrder(orderGroup)
        val selfRestaurantCart = RestaurantCartCache.getRestaurantCartSuspend(restaurant)
        selfRestaurantCart?.let {
            if (selfRestaurantCart.restaurant?.id != orderGroup.restaurant?.id) {
                RestaurantCartCache.deleteRestaurantCart(selfRestaurantCart.restaurant)
            }
            val selfTimeCart = GroupOrderCache.getSelfCartList(selfRestaurantCart.restaurant?.id)
            val selfTimeRestaurantCart = RestaurantCart(selfTimeCart, selfRestaurantCart.restaurant)
            RestaurantCartCache.saveRestaurantCart(selfTimeRestaurantCart)
        }
    }

    suspend fun getAllCarts(carts: List<Cart>?, restaurant: Restaurant?): List<Cart> {
        return menuGroupUseCase.getAllCartsSuspend(carts, restaurant)
    }

    /**
     * A closed group clears the cached group. Any other error only shows its message, and only
     * when asked.
     */
    fun handleGroupError(
        context: ComponentActivity,
        restaurant: Restaurant?,
        error: Throwable, isShowAlert: Boolean = false,
        block: () -> Unit
    ) {
        // The group is closed
        if (error is NetworkError && ("The group is closed." == error.code
                        || "the-group-is-closed" == error.code)) {
            // A closed group with a non-empty orderId was checked out. The alert opens that order,
            // and the local restaurant cart is deleted.
            val orderId = error.details?.get("orderId")
            if (orderId is String && orderId.isNotEmpty()) {
                DialogFacade.showAlert(context, R.string.group_order_placed) {
                    FeaturePageRouter.navigateOrder(context, orderId)
                }
                viewModelScope.launch {
                    RestaurantCartCache.deleteRestaurantCart(restaurant)
                }
            } else {
                // With no order id, block runs from the alert's callback.
                DialogFacade.showAlert(context, R.string.group_closed_subtitle,
                    R.string.group_closed_title, false
                ) {
                    block()
                }
            }
            // Runs in both closed-group branches, asynchronously, so the alert can appear before
            // the cache is cleared.
            viewModelScope.launch {
                GroupOrderCache.deleteOrder()
            }
            return
        }

        // Only a message not exactly equal to "HTTP 502 " (with its trailing space) is logged.
        // isShowAlert defaults to false, so by default no alert appears.
        if ("HTTP 502 " != error.message) {
            Log.e("jorin", "502 ${error.message}")
            if (isShowAlert) {
                DialogFacade.showAlert(context, error.message ?: "")
            }
        }
    }

    /**
     * An empty-response NetworkError counts as success. Other failures show an alert and emit
     * nothing, leaving the local group cache in place.
     */
    suspend fun deleteMenuGroup(context: ComponentActivity) = flowLoading (context) {
        try {
            menuGroupUseCase.deleteOrderGroup()
        } catch (e: NetworkError) {
            if (e.code == "response-body-empty") {
                // skip, when groupId not exist, it would achieve success
            } else {
                val error = e.parseByBuzNetwork()
                DialogFacade.showAlert(context, error.message ?: "")
                return@flowLoading
            }
        } catch (e: Exception) {
            val error = e.parseByBuzNetwork()
            DialogFacade.showAlert(context, error.message ?: "")
            return@flowLoading
        }
        // The local group is removed only after the server call succeeded or came back with an
        // empty body.
        GroupOrderCache.deleteOrder()
        emit(true)
    }

    /**
     * Polls at once and then every 15000 ms. The groupId is captured at start, so later changes to
     * the field do not affect a running timer.
     */
    fun startGroupCartTimer(refreshHandler: Handler, restaurant: Restaurant?) {
        val groupId = groupId ?: return
        if (refreshTimer != null) {
            return
        }
        val refreshTimer = timer("refreshGroupOrder", daemon = false, initialDelay = 0, period = 15000) {
            // The timer thread only launches a coroutine on viewModelScope, so the work stops once
            // that scope is cancelled.
            viewModelScope.launch {
                val groupRestId = GroupOrderCache.getGroupRestaurantId()
                // A tick is skipped when the cached group belongs to another restaurant.
                if (groupRestId != restaurant?.id) {
                    return@launch
                }

                // Fetch errors are printed and the tick is skipped, while the timer keeps running.
                val orderGroup = try {
                    withContext(Dispatchers.IO) {
                        menuGroupUseCase.getOrderGroup(groupId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return@launch
                withContext(Dispatchers.IO) {
                    updateLocalGroupInfo(restaurant, orderGroup)
                }
                // The group is handed to the caller's Handler as message.obj, only after the
                // caches have been updated.
                val message = refreshHandler.obtainMessage()
                message.obj = orderGroup
                message.sendToTarget()
            }
        }
        this.refreshTimer = refreshTimer
    }

    private fun stopRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * The timer is non-daemon, so it has to be cancelled here for its thread to stop.
     */
    override fun onCleared() {
        super.onCleared()
        tickerChannel?.cancel()
        stopRefreshTimer()
    }

}
