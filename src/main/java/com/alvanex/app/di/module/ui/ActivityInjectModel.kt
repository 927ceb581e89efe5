/*
 * Dagger module included in several per-activity injectors that turns a factory and the injected
 * activity into that activity's ViewModel. Each provider builds a ViewModelProvider over the
 * target activity, so repeated requests for the same activity instance get the ViewModel already
 * stored there rather than a new one. Most providers take the generic ViewModelProvider.Factory,
 * which must be bound elsewhere in the graph. AddressViewModel uses its own
 * AddressViewModelFactory type instead.
 */
package com.alvanex.app.di.module.ui

import androidx.lifecycle.ViewModelProvider
import com.alvanex.app.MainActivity
import com.alvanex.app.features.address.AddressActivity
import com.alvanex.app.features.address.AddressViewModel
import com.alvanex.app.features.address.AddressViewModelFactory
import com.alvanex.app.features.checkout.CheckoutActivity
import com.alvanex.app.features.checkout.CheckoutViewModel
import com.alvanex.app.features.login.LoginActivity
import com.alvanex.app.features.login.LoginViewModel
import com.alvanex.app.features.menu.MenuActivity
import com.alvanex.app.features.menu.MenuGroupViewModel
import com.alvanex.app.features.menu.MenuViewModel
import com.alvanex.app.features.order.OrderActivity
import com.alvanex.app.features.order.OrderViewModel
import com.alvanex.app.features.reward.RewardSummaryActivity
import com.alvanex.app.features.reward.RewardViewModel
import com.alvanex.app.features.settings.SettingsActivity
import com.alvanex.app.features.settings.SettingsViewModel
import com.alvanex.app.restaurant.home.RestaurantViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ActivityInjectModel {

    @Provides
    fun provideAddressViewModel(factory: AddressViewModelFactory, target: AddressActivity): AddressViewModel {
        return ViewModelProvider(target, factory).get(AddressViewModel::class.java)
    }

    @Provides
    fun provideRestaurantViewModel(factory: ViewModelProvider.Factory, target: MainActivity): RestaurantViewModel {
        // The target activity comes from the MainActivity injector that includes this module.
        return ViewModelProvider(target, factory).get(RestaurantViewModel::class.java)
    }

    @Provides
    fun provideMenuViewModel(factory: ViewModelProvider.Factory, target: MenuActivity): MenuViewModel {
        return ViewModelProvider(target, factory).get(MenuViewModel::class.java)
    }

    @Provides
    @Named("MenuGroupViewModel")
    fun provideMenuGroupViewModel(factory: ViewModelProvider.Factory, target: MenuActivity): MenuGroupViewModel {
        // MenuActivity receives this ViewModel and MenuViewModel from one store, under two class
        // keys.
        return ViewModelProvider(target, factory).get(MenuGroupViewModel::class.java)
    }

    @Provides
    @Named("CheckoutGroupViewModel")
    fun provideCheckoutGroupViewModel(factory: ViewModelProvider.Factory, target: CheckoutActivity): MenuGroupViewModel {
        // This uses the same class key as the menu version, but the store belongs to
        // CheckoutActivity, so the instance differs from MenuActivity's.
        return ViewModelProvider(target, factory).get(MenuGroupViewModel::class.java)
    }

    @Provides
    fun provideCheckoutViewModel(factory: ViewModelProvider.Factory, target: CheckoutActivity): CheckoutViewModel {
        // This and the named group provider both need a CheckoutActivity target, so only the
        // checkout injector can satisfy them.
        return ViewModelProvider(target, factory).get(CheckoutViewModel::class.java)
    }

    @Provides
    fun provideLoginViewModel(factory: ViewModelProvider.Factory, target: LoginActivity): LoginViewModel {
        // The target activity is supplied by the LoginActivity injector.
        return ViewModelProvider(target, factory).get(LoginViewModel::class.java)
    }

    @Provides
    fun provideSettingsViewModel(factory: ViewModelProvider.Factory, target: SettingsActivity): SettingsViewModel {
        // The target activity is supplied by the SettingsActivity injector.
        return ViewModelProvider(target, factory).get(SettingsViewModel::class.java)
    }

    @Provides
    fun provideOrderViewModel(factory: ViewModelProvider.Factory, target: OrderActivity): OrderViewModel {
        // The target activity is supplied by the OrderActivity injector.
        return ViewModelProvider(target, factory).get(OrderViewModel::class.java)
    }

    fun provideRewardViewModel(factory: ViewModelProvider.Factory, target: RewardSummaryActivity): RewardViewModel {
        return ViewModelProvider(target, factory).get(RewardViewModel::class.java)
    }
}
