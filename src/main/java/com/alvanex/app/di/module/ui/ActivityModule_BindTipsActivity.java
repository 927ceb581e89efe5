/*
 * Maps the TipsActivity class key to the factory of a nested subcomponent, so an injector looked
 * up by that class can inject a TipsActivity instance.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.checkout.tips.TipsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link TipsActivitySubcomponent} as the injector factory
 * for {@link TipsActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindTipsActivity.TipsActivitySubcomponent.class)
public abstract class ActivityModule_BindTipsActivity {
    private ActivityModule_BindTipsActivity() {}

    @Binds
    @IntoMap
    @ClassKey(TipsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TipsActivitySubcomponent.Factory builder);

    /** Subcomponent for injecting into TipsActivity. */
    @Subcomponent
    public interface TipsActivitySubcomponent extends AndroidInjector<TipsActivity> {
        /**
         * The create method inherited from AndroidInjector.Factory receives the TipsActivity
         * instance and returns the injector for it; Dagger implements this interface.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TipsActivity> {}
    }
}
