/*
 * Initializes the default FirebaseApp through Jetpack App Startup. init runs create through
 * AppInitializer, and create returns true and declares no dependencies.
 */
package com.alvanex.app.startup

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp

class FirebaseInitializer : Initializer<Boolean> {

    companion object {
        /**
         * AppInitializer caches each initializer's result, so calling init again doesn't
         * initialize Firebase a second time.
         */
        fun init(context: Context) {
            AppInitializer.getInstance(context).initializeComponent(FirebaseInitializer::class.java)
        }
    }

    override fun create(context: Context): Boolean {
        setupFirebase(context)
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    private fun setupFirebase(context: Context) {
        FirebaseApp.initializeApp(context)
    }

}
