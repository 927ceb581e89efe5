/*
 * Root singleton-scoped Dagger graph that joins the Android injection modules with the UI, remote
 * API and DAO modules and fills the application's own members.
 */
package com.alvanex.app.di

import android.app.Application
import com.alvanex.app.AlvanexApplication
import com.alvanex.app.di.module.DaoModule
import com.alvanex.app.di.module.RemoteApiModule
import com.alvanex.app.di.module.ui.UiModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class,
    AndroidSupportInjectionModule::class,
    UiModule::class,
    RemoteApiModule::class, DaoModule::class])
interface ApplicationComponent {

    @Component.Builder
    interface Builder {
        /**
         * The Application given here becomes a graph binding, which is how DaoModule receives its
         * context; Dagger's build() rejects a builder where it was never set.
         */
        @BindsInstance fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }

    fun inject(app: AlvanexApplication)

}
