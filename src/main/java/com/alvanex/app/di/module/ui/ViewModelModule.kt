/*
 * Registers the app's view-model constructors in a Dagger multibinding map keyed by view-model
 * class, and exposes one ViewModelProvider.Factory built from that map. Each @IntoMap method adds
 * one entry whose key comes from its @ViewModelKey annotation, and Dagger gathers the entries into
 * the map passed to provideViewModelFactory. A view model is built only when its Provider is
 * invoked. Because none of these methods carries a scope, every invocation runs the method again.
 * Shared dependencies such as PostExecutionThread come from bindings outside this module, for
 * example UiModule's RxThread binding.
 */
package com.alvanex.app.di.module.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvanex.app.di.annotation.ViewModelKey
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.features.address.AddressViewModel
import com.alvanex.app.features.checkout.CheckoutMapper
import com.alvanex.app.features.checkout.CheckoutUseCase
import com.alvanex.app.features.checkout.CheckoutViewModel
import com.alvanex.app.features.login.LoginViewModel
import com.alvanex.app.features.login.repository.AuthUseCase
import com.alvanex.app.features.luckymenu.LuckyRecommendViewModel
import com.alvanex.app.features.luckymenu.repository.LuckyRecommendUseCase
import com.alvanex.app.features.menu.MenuGroupUseCase
import com.alvanex.app.features.menu.MenuGroupViewModel
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.MenuUseCase
import com.alvanex.app.features.menu.MenuViewModel
import com.alvanex.app.features.order.OrderUseCase
import com.alvanex.app.features.order.OrderViewModel
import com.alvanex.app.features.settings.SettingsViewModel
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restaurant.RestaurantUseCase
import com.alvanex.app.restaurant.home.RestaurantViewModel
import com.alvanex.base.viewmodel.IntoViewModelFactory
import com.alvanex.network.executor.PostExecutionThread
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
class ViewModelModule {

    @Provides
    fun provideViewModelFactory(providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory =
        IntoViewModelFactory(providers)

    /**
     * The return type must be ViewModel, not AddressViewModel, so that the entry lands in the
     * shared map. Two methods with the same key class make Dagger reject the graph at compile
     * time.
     */
    @ViewModelKey(AddressViewModel::class)
    @Provides
    @IntoMap
    fun provideAddressViewModel(addressDao: AddressDao): ViewModel =
        AddressViewModel(addressDao)

    /**
     * FragmentModule's InjectViewModel reaches this entry through the factory when a restaurant
     * fragment asks ViewModelProvider for RestaurantViewModel.
     */
    @ViewModelKey(RestaurantViewModel::class)
    @Provides
    @IntoMap
    fun provideRestaurantViewModel(
        postExecutionThread: PostExecutionThread,
        useCase: RestaurantUseCase,
        addressDao: AddressDao
    ): ViewModel =
        RestaurantViewModel(postExecutionThread, useCase, addressDao)

    @ViewModelKey(MenuViewModel::class)
    @Provides
    @IntoMap
    fun provideMenuViewModel(
        useCase: MenuUseCase,
        menuGroupUseCase: MenuGroupUseCase,
        menuMapper: MenuMapper,
        postExecutionThread: PostExecutionThread
    ): ViewModel =
        MenuViewModel(useCase, menuGroupUseCase, menuMapper, postExecutionThread)

    @ViewModelKey(MenuGroupViewModel::class)
    @Provides
    @IntoMap
    fun provideMenuGroupViewModel(
        useCase: MenuGroupUseCase,
        menuMapper: MenuMapper
    ): ViewModel =
        MenuGroupViewModel(useCase, menuMapper)

    @ViewModelKey(LoginViewModel::class)
    @Provides
    @IntoMap
    fun provideLoginViewModel(addressDao: AddressDao, useCase: AuthUseCase): ViewModel =
        LoginViewModel(addressDao, useCase)

    @ViewModelKey(SettingsViewModel::class)
    @Provides
    @IntoMap
    fun provideSettingsViewModel(repository: CombineRestApi): ViewModel =
        SettingsViewModel(repository)

    @ViewModelKey(CheckoutViewModel::class)
    @Provides
    @IntoMap
    fun provideCheckoutViewModel(
        useCase: CheckoutUseCase,
        groupUseCase: MenuGroupUseCase,
        mapper: CheckoutMapper,
        postExecutionThread: PostExecutionThread
    ): ViewModel =
        CheckoutViewModel(useCase, groupUseCase, mapper, postExecutionThread)

    @ViewModelKey(OrderViewModel::class)
    @Provides
    @IntoMap
    fun provideOrderViewModel(
        useCase: OrderUseCase,
        postExecutionThread: PostExecutionThread
    ): ViewModel =
        OrderViewModel(useCase, postExecutionThread)

    @ViewModelKey(LuckyRecommendViewModel::class)
    @Provides
    @IntoMap
    fun provideLuckyRecommendViewModel(useCase: LuckyRecommendUseCase): ViewModel =
        LuckyRecommendViewModel(useCase)

}
