/*
 * Adds one entry to the injector-factory map, keyed by the SubscriptionActivity class, whose value
 * is the factory of a subcomponent that injects that activity's members. The subcomponent is
 * listed on the module, so the graph that installs this module also owns it.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.subscription.SubscriptionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link SubscriptionActivitySubcomponent} as the injector factory
 * for {@link SubscriptionActivity}.
 */
@dagger.Module(subcomponents = ActivityModule_BindSubscriptionActivity.SubscriptionActivitySubcomponent.class)
public abstract class ActivityModule_BindSubscriptionActivity {
    /**
     * The module only declares bindings, so a private constructor stops it being instantiated or
     * subclassed outside this class.
     */
    private ActivityModule_BindSubscriptionActivity() {}

    @Binds
    @IntoMap
    @ClassKey(SubscriptionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SubscriptionActivitySubcomponent.Factory builder);

    /** Subcomponent for injecting into subscription activity. */
    @Subcomponent
    public interface SubscriptionActivitySubcomponent extends AndroidInjector<SubscriptionActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubscriptionActivity> {}
    }
}
