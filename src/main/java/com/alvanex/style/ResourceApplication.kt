/*
 * Application base class that wraps its base context with the saved language and keeps the
 * application context in a companion field for the style helpers. attachBaseContext runs before
 * onCreate, which assigns context, so reading context or resources before onCreate throws.
 */
package com.alvanex.style

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

open class ResourceApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtil.setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleUtil.setLocale(applicationContext)
        LocaleUtil.changeApplicationLocale(applicationContext)
    }

    companion object {
        lateinit var context: Context

        /**
         * Builds a fresh configuration context on every read, so it always reflects the saved
         * language.
         */
        val resources: Resources
            get() {
                return LocaleUtil.setLocale(context).resources
            }
    }
}
