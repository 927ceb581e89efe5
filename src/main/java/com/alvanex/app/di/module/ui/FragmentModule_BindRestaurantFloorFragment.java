/*
 * Maps RestaurantFloorFragment to a subcomponent factory. The subcomponent also installs
 * FragmentModule.InjectViewModel, so view-model bindings are built inside it alongside the
 * fragment instance.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.restaurant.home.RestaurantFloorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link RestaurantFloorFragmentSubcomponent} as the injector factory
 * for {@link RestaurantFloorFragment}.
 */
@dagger.Module(subcomponents = FragmentModule_BindRestaurantFloorFragment.RestaurantFloorFragmentSubcomponent.class)
public abstract class FragmentModule_BindRestaurantFloorFragment {
    private FragmentModule_BindRestaurantFloorFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RestaurantFloorFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            RestaurantFloorFragmentSubcomponent.Factory factory);

    /** Subcomponent which injects into {@link RestaurantFloorFragment} */
    @Subcomponent(modules = FragmentModule.InjectViewModel.class)
    public interface RestaurantFloorFragmentSubcomponent extends AndroidInjector<RestaurantFloorFragment> {
        /**
         * The fragment passed to create is bound inside the subcomponent. This lets the
         * InjectViewModel module request RestaurantFloorFragment as a dependency, as the
         * restaurant view-model factory does.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantFloorFragment> {}
    }
}
