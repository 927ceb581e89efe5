package com.alvanex.app.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.alvanex.app.AlvanexApplication
import com.alvanex.app.di.DaggerApplicationComponent

class DaggerInitializer : Initializer<DaggerDependency> {
    override fun create(context: Context): DaggerDependency {
        // Injection runs only when the application is AlvanexApplication; otherwise the marker is
        // still returned but nothing is injected.
        if (context.applicationContext is AlvanexApplication) {
            setupDagger(context.applicationContext as AlvanexApplication)
        }
        return DaggerDependency()
    }

    /**
     * No dependencies, so nothing has to run before it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    private fun setupDagger(application: AlvanexApplication) {
        DaggerApplicationComponent.builder()
            .application(application as Application)
            .build()
            .inject(application)
    }
}
