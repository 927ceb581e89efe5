/*
 * Binds a menu screen to MenuService and turns the service's broadcasts into UI reactions. Binding
 * starts in onCreate, and once the connection arrives the activity hands its restaurant to the
 * service's closed-state timer and starts the group cart timer. The closed-state receiver lives
 * from onCreate to onDestroy and shows a dialog. The group cart receiver lives from onStart to
 * onStop and calls an overridable refresh hook. Calls into the service are skipped until mBound is
 * true.
 */
package com.alvanex.app.features.menu.base

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import com.alvanex.app.R
import com.alvanex.app.view.GlobalDialogFacade
import com.alvanex.base.BaseActivity
import com.alvanex.base.model.Restaurant
import com.alvanex.style.ResourcesUtil

open class MenuBaseActivity : BaseActivity() {

    /**
     * The service only looks at this when checkRestaurantClosed runs; while it is null, the
     * service's check reports no change.
     */
    var menuRestaurant: Restaurant? = null
        protected set

    private lateinit var mService: MenuService
    /**
     * Guards every call on mService, which is lateinit and only assigned once the connection
     * arrives.
     */
    private var mBound: Boolean = false

    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            mBound = false
        }

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MenuService.LocalBinder
            mService = binder.service
            mBound = true
            // These run here because any start request made in onResume before the binding
            // completed was skipped by the mBound guard.
            checkRestaurantClosed()
            checkGroupOrderCart()
        }
    }

    private val mRestaurantClosedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives null and so no dialog; a missing extra reads as false and shows
            // the open message.
            val closed = intent?.getBooleanExtra(BroadcastConst.PARAM_RESTAURANT_CLOSED, false)
            showClosedDialog(closed)
        }
    }

    private val mGroupOrderCartReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshGroupOrderCart()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(BroadcastConst.ACTION_REFRESH_RESTAURANT_CLOSED)
        registerOwnReceiver(mRestaurantClosedReceiver, filter)
        Intent(this, MenuService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(BroadcastConst.ACTION_REFRESH_GROUP_ORDER)
        registerOwnReceiver(mGroupOrderCartReceiver, filter)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the group cart polling only runs while the screen is in the
        // foreground.
        startGroupOrderCartTimer()
    }

    override fun onPause() {
        super.onPause()
        stopGroupOrderCartTimer()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(mGroupOrderCartReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mRestaurantClosedReceiver)
        unbindService(connection)
        mBound = false
    }

    // Android 13+ needs an exported flag; these receivers only hear MenuService's broadcasts.
    private fun registerOwnReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
    }

    protected fun checkRestaurantClosed() {
        if (mBound) {
            mService.refreshRestaurantTimer(menuRestaurant)
        }
    }

    fun showClosedDialog(isClosed: Boolean?) {
        if (isClosed != null) {
            val closedString = if (isClosed) {
                ResourcesUtil.getString(R.string.restaurant_closed)
            } else {
                ResourcesUtil.getString(R.string.restaurant_open)
            }
            GlobalDialogFacade.showGlobalDialog(this, closedString)
        }
    }

    private fun checkGroupOrderCart() {
        if (mBound) {
            mService.startGroupCartTimer()
        }
    }

    /**
     * Empty hook for subclasses, called on the main thread each time the service's group order
     * broadcast arrives.
     */
    open fun refreshGroupOrderCart() {}

    fun startGroupOrderCartTimer() {
        if (mBound) {
            mService.startGroupCartTimer()
        }
    }

    fun stopGroupOrderCartTimer() {
        if (mBound) {
            mService.stopGroupCartTimer()
        }
    }
}
