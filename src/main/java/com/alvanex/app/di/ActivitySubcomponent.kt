/*
 * Dagger subcomponent whose factory creates an AndroidInjector for filling members of any
 * BaseActivity.
 */
package com.alvanex.app.di

import com.alvanex.base.BaseActivity
import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface ActivitySubcomponent : AndroidInjector<BaseActivity> {

    @Subcomponent.Factory
    interface Factory : AndroidInjector.Factory<BaseActivity>

}
