/*
 * Initializes the Places wrapper through App Startup with the context and a fixed key string.
 * create returns true and declares no dependencies.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.alvanex.map.PlacesFacade

class MapInitializer : Initializer<Boolean> {

    companion object {
        /**
         * Runs create through AppInitializer, which skips it if this initializer has already run.
         */
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(MapInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        setupMap(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupMap(context: Context) {
        PlacesFacade.init(context, "YOUR_GOOGLE_API_KEY")
    }

}
