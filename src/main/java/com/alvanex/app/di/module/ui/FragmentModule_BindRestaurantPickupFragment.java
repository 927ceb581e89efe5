/*
 * Maps RestaurantPickupFragment to a subcomponent factory. The subcomponent installs
 * FragmentModule.InjectViewModel, which supplies the pickup variant of the restaurant view model.
 */
package com.alvanex.app.di.module.ui;

import com.alvanex.app.restaurant.home.RestaurantPickupFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the factory of {@link RestaurantPickupFragmentSubcomponent} as the injector factory
 * for {@link RestaurantPickupFragment}.
 */
@dagger.Module(subcomponents = FragmentModule_BindRestaurantPickupFragment.RestaurantPickupFragmentSubcomponent.class)
public abstract class FragmentModule_BindRestaurantPickupFragment {
    private FragmentModule_BindRestaurantPickupFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RestaurantPickupFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            RestaurantPickupFragmentSubcomponent.Factory builder);

    /** Subcomponent which injects into {@link RestaurantPickupFragment} */
    @Subcomponent(modules = FragmentModule.InjectViewModel.class)
    public interface RestaurantPickupFragmentSubcomponent extends AndroidInjector<RestaurantPickupFragment> {
        /**
         * create binds the given RestaurantPickupFragment inside the subcomponent. That bound
         * instance is what the pickup view-model factory's target provider returns.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RestaurantPickupFragment> {}
    }
}
