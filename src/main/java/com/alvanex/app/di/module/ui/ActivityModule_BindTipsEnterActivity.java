/*
 * Maps the TipsEnterActivity class key to the factory of the nested subcomponent. Injecting a
 * TipsEnterActivity goes through this map entry.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.checkout.tips.TipsEnterActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link TipsEnterActivitySubcomponent} as the injector factory
 * for {@link TipsEnterActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindTipsEnterActivity.TipsEnterActivitySubcomponent.class)
public abstract class ActivityModule_BindTipsEnterActivity {
    private ActivityModule_BindTipsEnterActivity() {}

    /**
     * If two modules put the same class key into this map, the graph fails to build, so each
     * activity class may be bound only once.
     */
    @Binds
    @IntoMap
    @ClassKey(TipsEnterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TipsEnterActivitySubcomponent.Factory builder);

    /** Subcomponent for injecting into TipsEnterActivity. */
    @Subcomponent
    public interface TipsEnterActivitySubcomponent extends AndroidInjector<TipsEnterActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TipsEnterActivity> {}
    }
}
