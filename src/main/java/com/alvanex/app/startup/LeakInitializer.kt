/*
 * Turns on LeakCanary's watching of fragment views through App Startup. create replaces the global
 * AppWatcher config with a copy that differs only in watchFragmentViews.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import leakcanary.AppWatcher

class LeakInitializer : Initializer<Boolean> {

    companion object {
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(LeakInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        setupLeak()
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupLeak() {
        // The config is replaced by a copy assigned back to AppWatcher.config, not edited in
        // place.
        AppWatcher.config = AppWatcher.config.run {
            copy(watchFragmentViews = true)
        }
    }

}
