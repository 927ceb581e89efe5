/*
 * Loads the ThreeTenABP time-zone data through App Startup so the backport's date-time classes can
 * resolve zones. create calls AndroidThreeTen.init and returns true.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.jakewharton.threetenabp.AndroidThreeTen

class TimeZoneInitializer : Initializer<Boolean> {

    companion object {
        /**
         * Repeated calls reuse the cached result from AppInitializer instead of running create
         * again.
         */
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(TimeZoneInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        setupTimeZone(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupTimeZone(context: Context) {
        AndroidThreeTen.init(context);
    }

}
