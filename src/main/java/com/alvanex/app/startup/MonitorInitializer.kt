/*
 * Starts error monitoring at startup. It initializes Sentry through the monitor facade, then
 * installs an Rx hook whose handler turns each Throwable it receives into an Exception with
 * parseByBuzNetwork.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.monitor.MonitorFacade
import com.alvanex.monitor.MonitorHandler
import com.alvanex.monitor.MonitorHooker

class MonitorInitializer : Initializer<Boolean> {

    companion object {
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(MonitorInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        setupMonitor(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupMonitor(context: Context) {
        MonitorFacade.initSentry(context, false)
        MonitorHooker.initRxHooker(false, object : MonitorHandler {
            // The handler has to return an Exception, so each Throwable that reaches this handler
            // is mapped by parseByBuzNetwork rather than passed on as is.
            override fun error(t: Throwable): Exception {
                return t.parseByBuzNetwork()
            }

        })
    }

}
