/*
 * Registers SubscriptionUpdateActivity in the injector-factory map. A lookup by that class key
 * yields the nested subcomponent factory, which builds a per-instance injector for the activity.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.subscription.SubscriptionUpdateActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link SubscriptionUpdateActivitySubcomponent} as the injector factory
 * for {@link SubscriptionUpdateActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindSubscriptionUpdateActivity.SubscriptionUpdateActivitySubcomponent.class)
public abstract class ActivityModule_BindSubscriptionUpdateActivity {
    private ActivityModule_BindSubscriptionUpdateActivity() {}

    @Binds
    @IntoMap
    @ClassKey(SubscriptionUpdateActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SubscriptionUpdateActivitySubcomponent.Factory builder);

    /** Subcomponent for injecting into subscription update activity. */
    @Subcomponent
    public interface SubscriptionUpdateActivitySubcomponent extends AndroidInjector<SubscriptionUpdateActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubscriptionUpdateActivity> {}
    }
}
