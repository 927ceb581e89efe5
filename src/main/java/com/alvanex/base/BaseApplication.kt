/*
 * Application base that keeps the application context and a device id in companion fields for
 * app-wide access. onCreate sets the context and initializes logging on the main thread. It then
 * fills deviceId on a background coroutine, using a stored id or a newly determined advertising
 * id.
 */
package com.alvanex.base

import android.content.Context
import android.util.Log

import com.alvanex.base.tools.SystemUtils
import com.alvanex.monitor.log.Logger
import com.alvanex.style.ResourceApplication
import com.alvanex.tripartite.google.AdIdClient
import com.alvanex.tripartite.google.DeviceIdUtils

import java.io.IOException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class BaseApplication : ResourceApplication() {
    companion object {
        lateinit var context: Context
        /**
         * Stays uninitialized until the coroutine in onCreate completes, and reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var deviceId: String

        // Named so they do not clash with the properties' own getters on the JVM.
        @JvmName("requireContext")
        fun getContext(): Context = context

        @JvmName("requireDeviceId")
        fun getDeviceId(): String = deviceId
    }

    override fun onCreate() {
        super.onCreate()
        // Set before Logger.init and before the coroutine starts, so both can read it.
        context = applicationContext
        Logger.init(context)
        GlobalScope.launch {
            Companion.deviceId = adid()
            Log.i("sam", "hexDeviceId: ${DeviceIdUtils.getDeviceId(context)}")
            Logger.i("sam", "deviceId = ${Companion.deviceId}")
        }
    }

    @Throws(IOException::class)
    private fun uuid(): String? {
        var uniq = SystemUtils.checkUUIDInner(this)
        if (uniq.isNullOrEmpty()) {
            uniq = SystemUtils.createUUIDInner(this)
        }
        return uniq
    }

    private suspend fun adid(): String {
        // A stored value is reused, and the advertising info is determined only when checkUUIDPref
        // returns null.
        return AdIdClient.checkUUIDPref(this) ?: AdIdClient.determineAdvertisingInfo(this)
    }

}
