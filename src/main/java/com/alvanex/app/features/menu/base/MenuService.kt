/*
 * Runs two polling loops for bound menu screens and reports their results by broadcast. A
 * 10-second loop recomputes whether the current restaurant is closed, updates the cached cart when
 * that state flips, and broadcasts only on a change. A 5-second loop, started only if
 * GroupOrderCache reports a group, broadcasts a bare refresh action on each tick. Start calls
 * return early while a loop is running, and the stop methods clear the handles so a later start
 * works again. onBind must run first because it creates the mapper the closed check uses.
 */
package com.alvanex.app.features.menu.base

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.restaurant.RestaurantMapper
import com.alvanex.base.model.Restaurant

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import leakcanary.AppWatcher

class MenuService : Service() {

    private val binder = LocalBinder()

    private var refreshRestaurantDisposable: Disposable? = null
    private var restaurant: Restaurant? = null
    private lateinit var restaurantMapper: RestaurantMapper

    internal var refreshGroupOrderDisposable: Disposable? = null
    private var groupCartJob: Job? = null

    inner class LocalBinder : Binder() {
        val service: MenuService
            get() = this@MenuService
    }

    override fun onBind(intent: Intent?): IBinder {
        restaurantMapper = RestaurantMapper()
        return binder
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRestaurantTimer()
        stopGroupCartTimer()
        // Asks LeakCanary to report if this destroyed service stays reachable.
        AppWatcher.objectWatcher.watch(this, "MenuService received Service@onDestory() callback")
    }

    fun refreshRestaurantTimer(restaurant: Restaurant?) {
        // Stored on every call, even when the timer is already running, so a later call switches
        // the restaurant that the running loop checks.
        this.restaurant = restaurant
        if (refreshRestaurantDisposable != null) {
            return
        }
        refreshRestaurantDisposable = Observable
            .interval(10, TimeUnit.SECONDS)
            .flatMap { Observable.just(refreshRestaurant()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val isModified = it.first
                val isClosed = it.second
                if (isModified) {
                    val intent = Intent()
                    intent.action = BroadcastConst.ACTION_REFRESH_RESTAURANT_CLOSED
                    intent.putExtra(BroadcastConst.PARAM_RESTAURANT_CLOSED, isClosed)
                    // isClosed travels as the extra that MenuBaseActivity reads to choose its
                    // closed or open message.
                    sendBroadcast(intent)
                }
            }
    }

    private fun stopRestaurantTimer() {
        refreshRestaurantDisposable?.dispose()
        refreshRestaurantDisposable = null
    }

    // first: whether the closed state changed, second: whether the restaurant is closed now
    private fun refreshRestaurant(): Pair<Boolean, Boolean> {
        restaurant?.also {
            if (it.name == null) {
                return Pair(false, false)
            }
            val closed = restaurantMapper.mapClosed(it)
            val isClosed = closed != null
            // Compares the fresh result with the stored one. For example, a stored isClosed of
            // null (open) and a non-null mapClosed result give true != false, so the state changed
            // and the closed flag is true.
            val isModified = isClosed != (it.isClosed != null)
            if (isModified) {
                restaurant?.isClosed = closed
                it.isClosed = closed
                val cart = RestaurantCartCache.getRestaurantCart(it)
                // The cart is only rewritten when it belongs to this same restaurant id, and the
                // save runs in a coroutine that is not awaited.
                if (cart != null && cart.restaurant?.id == it.id) {
                    cart.restaurant = it
                    GlobalScope.launch {
                        RestaurantCartCache.saveRestaurantCart(cart)
                    }
                }
            }
            return Pair(isModified, isClosed)
        } ?: kotlin.run {
            return Pair(false, false)
        }
    }

    fun startGroupCartTimer() {
        // The job check covers the window while the cache lookup is still running and no
        // disposable exists yet. If no group exists, the job ends without a disposable, so the
        // next call checks again.
        if (refreshGroupOrderDisposable != null || groupCartJob?.isActive == true) {
            return
        }
        groupCartJob = GlobalScope.launch(Dispatchers.Main) {
            val isGroupExist = withContext(Dispatchers.IO) { GroupOrderCache.isGroupExist() }
            if (isGroupExist) {
                refreshGroupOrderDisposable = Observable
                    .interval(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshGroupCart()
                    }
            }
        }
    }

    internal fun refreshGroupCart() {
        val intent = Intent()
        intent.action = BroadcastConst.ACTION_REFRESH_GROUP_ORDER
        sendBroadcast(intent)
    }

    fun stopGroupCartTimer() {
        groupCartJob?.cancel()
        groupCartJob = null
        refreshGroupOrderDisposable?.dispose()
        refreshGroupOrderDisposable = null
    }
}
