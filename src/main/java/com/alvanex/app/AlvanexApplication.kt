/*
 * Exposes a Dagger dispatching injector so that framework components can be injected from the
 * application object.
 */
package com.alvanex.app

import com.alvanex.base.BaseApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The app's Application. DaggerInitializer injects it at start; it then serves the injectors of the
 * activities and fragments.
 */
class AlvanexApplication : BaseApplication(), HasAndroidInjector {

    /**
     * This is a lateinit property, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
