/*
 * Plugs OneSignalFacade setup into androidx.startup. init asks AppInitializer to run create, which
 * the library does once per process; later requests reuse the stored result instead of running
 * setup again.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.alvanex.app.message.onesignal.OneSignalFacade

class OneSignalInitializer : Initializer<Boolean> {

    companion object {
        fun init(context: Context) {
            // Only the first call runs create; repeated init calls return the cached true without
            // setting up again.
            AppInitializer.getInstance(context)
                .initializeComponent(OneSignalInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        // All setup is delegated to OneSignalFacade; the returned true only marks completion.
        OneSignalFacade.init(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return mutableListOf()
    }

}
