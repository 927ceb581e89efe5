/*
 * Maps the OrderMapFragment class key to a subcomponent factory. An injector for that fragment can
 * then be looked up by class and create its own subcomponent.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.order.OrderMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link OrderMapFragmentSubcomponent} as the injector factory
 * for {@link OrderMapFragment}.
 */
@dagger.Module(subcomponents = FragmentModule_BindOrderMapFragment.OrderMapFragmentSubcomponent.class)
public abstract class FragmentModule_BindOrderMapFragment {
    private FragmentModule_BindOrderMapFragment() {}

    @Binds
    @IntoMap
    @ClassKey(OrderMapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            OrderMapFragmentSubcomponent.Factory factory);

    /** Subcomponent which injects into {@link OrderMapFragment} */
    @Subcomponent
    public interface OrderMapFragmentSubcomponent extends AndroidInjector<OrderMapFragment> {
        /**
         * This subcomponent installs no modules of its own. The fragment can receive only bindings
         * that are visible from the parent graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderMapFragment>{}
    }
}
