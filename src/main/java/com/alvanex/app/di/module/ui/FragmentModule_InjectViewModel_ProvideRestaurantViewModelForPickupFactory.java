/*
 * Supplies the RestaurantViewModel used by RestaurantPickupFragment by delegating to
 * FragmentModule.InjectViewModel.provideRestaurantViewModelForPickup. The constructor stores the
 * module, a ViewModelProvider.Factory provider and a provider of the pickup fragment. get() pulls
 * one value from each provider per call and passes both to the module. It throws
 * NullPointerException if the module returns null. This factory and the floor variant produce the
 * same view-model type and differ only in the module method and fragment type they use.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.restaurant.home.RestaurantPickupFragment;
import com.alvanex.app.restaurant.home.RestaurantViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_InjectViewModel_ProvideRestaurantViewModelForPickupFactory implements Factory<RestaurantViewModel> {
  private final FragmentModule.InjectViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Yields the pickup fragment bound when the pickup subcomponent was created.
   */
  private final Provider<RestaurantPickupFragment> targetProvider;

  public FragmentModule_InjectViewModel_ProvideRestaurantViewModelForPickupFactory(
      FragmentModule.InjectViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RestaurantPickupFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * Every call resolves the factory and then the fragment and asks the module for a view model. No
   * instance is kept between calls.
   */
  @Override
  public RestaurantViewModel get() {
    return Preconditions.checkNotNull(
        module.provideRestaurantViewModelForPickup(factoryProvider.get(), targetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static construction entry, equivalent to calling the constructor with the same three
   * arguments.
   */
  public static FragmentModule_InjectViewModel_ProvideRestaurantViewModelForPickupFactory create(FragmentModule.InjectViewModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RestaurantPickupFragment> targetProvider) {
    return new FragmentModule_InjectViewModel_ProvideRestaurantViewModelForPickupFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Static form for callers that already have the module, factory and fragment. It applies the
   * same null rejection as get().
   */
  public static RestaurantViewModel provideRestaurantViewModelForPickup(
      FragmentModule.InjectViewModel instance, ViewModelProvider.Factory factory,
      RestaurantPickupFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideRestaurantViewModelForPickup(factory, fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
