/*
 * Registers app-wide activity callbacks that log analytics events when a screen is left and when
 * the whole app goes to the background. A counter goes up in onActivityStarted and down in
 * onActivityStopped. Each stop logs a leave-page event with the shared scroll depth, and a stop
 * that brings the counter to zero or below also logs an exit event.
 */
package com.alvanex.app.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.analytics.ScrollDepthFacade
import com.alvanex.monitor.firebase.FirebaseBaseEvent

class LifecycleInitializer : Initializer<Boolean> {

    companion object {
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(LifecycleInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        if (context.applicationContext is Application) {
            setupLifecycle(context.applicationContext as Application)
        }
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The depth is reset only on create, so an activity that restarts without being
                // recreated keeps whatever depth was last set.
                ScrollDepthFacade.scrollDepth = 0.0
            }

            private var pageCount = 0

            private var isForeground = true

            override fun onActivityStarted(activity: Activity) {
                // Counts activities that are started and not yet stopped. For example, when A
                // opens B, B starts first and the count is 2; A's stop then leaves 1, so no exit
                // event is logged.
                pageCount++
                if (!isForeground) {
                    // Whole app entering foreground from the user's perspective.
                    isForeground = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                val event = activity.localClassName
                pageCount--
                AnalyticsFacade.logEvent(FirebaseBaseEvent(event, ScrollDepthFacade.scrollDepth), "r_leave_page")

                // Whole app is in background.
                if (pageCount <= 0) {
                    isForeground = false
                    // The exit event reuses the name of the activity that stopped last and the
                    // same scroll depth as the leave event logged just before it.
                    AnalyticsFacade.logEvent(FirebaseBaseEvent(event, ScrollDepthFacade.scrollDepth), "r_exit_app")
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

        })
    }
}
