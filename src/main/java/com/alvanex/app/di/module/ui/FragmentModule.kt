/*
 * Generates a Dagger subcomponent for each of the three fragments and, for the two restaurant
 * fragments, supplies a RestaurantViewModel held in that fragment's ViewModelStore. Inside each
 * generated subcomponent the fragment instance itself is bound, so InjectViewModel can take it as
 * target and pair it with the map-backed factory from ViewModelModule.
 */
package com.alvanex.app.di.module.ui

import androidx.lifecycle.ViewModelProvider
import com.alvanex.app.features.order.OrderMapFragment
import com.alvanex.app.restaurant.home.RestaurantFloorFragment
import com.alvanex.app.restaurant.home.RestaurantPickupFragment
import com.alvanex.app.restaurant.home.RestaurantViewModel
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Named

@Module
abstract class FragmentModule {

    @ContributesAndroidInjector(modules = [InjectViewModel::class])
    abstract fun bindRestaurantFloorFragment(): RestaurantFloorFragment

    @ContributesAndroidInjector(modules = [InjectViewModel::class])
    abstract fun bindRestaurantPickupFragment(): RestaurantPickupFragment

    @ContributesAndroidInjector
    abstract fun bindOrderMapFragment(): OrderMapFragment

    @Module
    class InjectViewModel {

        @Provides
        fun provideRestaurantViewModel(
            factory: ViewModelProvider.Factory,
            target: RestaurantFloorFragment
        ): RestaurantViewModel =
            ViewModelProvider(target, factory).get(RestaurantViewModel::class.java)

        /**
         * The pickup fragment must inject this qualified variant, because the unqualified method
         * above depends on RestaurantFloorFragment, which the pickup subcomponent does not bind.
         */
        @Named("RestaurantViewModelForPickup")
        @Provides
        fun provideRestaurantViewModelForPickup(
            factory: ViewModelProvider.Factory,
            target: RestaurantPickupFragment
        ): RestaurantViewModel =
            ViewModelProvider(target, factory).get(RestaurantViewModel::class.java)

    }

}
