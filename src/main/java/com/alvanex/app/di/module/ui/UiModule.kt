/*
 * Pulls the activity, fragment and view-model modules into one module and binds RxThread as
 * PostExecutionThread.
 */
package com.alvanex.app.di.module.ui

import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.executor.RxThread
import dagger.Binds
import dagger.Module

@Module(includes = [ActivityModule::class, FragmentModule::class, ViewModelModule::class])
abstract class UiModule {

    @Binds
    abstract fun bindPostExecutionThread(uiThread: RxThread): PostExecutionThread

}
