/*
 * Supplies a RestaurantViewModel by delegating to
 * FragmentModule.InjectViewModel.provideRestaurantViewModel. The inputs are a
 * ViewModelProvider.Factory and the RestaurantFloorFragment being injected. An instance keeps the
 * module and two providers, and each get() draws both arguments from them and hands them to the
 * module. A null result is turned into a NullPointerException instead of being injected. The
 * static create and provideRestaurantViewModel methods offer the same path, one for building the
 * factory and one for callers that already hold the arguments.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.restaurant.home.RestaurantFloorFragment;
import com.alvanex.app.restaurant.home.RestaurantViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_InjectViewModel_ProvideRestaurantViewModelFactory implements Factory<RestaurantViewModel> {
  /**
   * Module instance whose provideRestaurantViewModel method does the actual construction.
   */
  private final FragmentModule.InjectViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Yields the fragment instance bound in the floor-fragment subcomponent.
   */
  private final Provider<RestaurantFloorFragment> targetProvider;

  public FragmentModule_InjectViewModel_ProvideRestaurantViewModelFactory(
      FragmentModule.InjectViewModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RestaurantFloorFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * Nothing is cached here. Each call invokes both providers, factory first and then target by
   * Java's left-to-right argument order, and calls the module again, so any reuse is up to the
   * module method or the providers.
   */
  @Override
  public RestaurantViewModel get() {
    return Preconditions.checkNotNull(
        module.provideRestaurantViewModel(factoryProvider.get(), targetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. It lets callers obtain a factory without naming the
   * constructor.
   */
  public static FragmentModule_InjectViewModel_ProvideRestaurantViewModelFactory create(FragmentModule.InjectViewModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RestaurantFloorFragment> targetProvider) {
    return new FragmentModule_InjectViewModel_ProvideRestaurantViewModelFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Direct path with no providers: it takes ready arguments and applies the same non-null check.
   */
  public static RestaurantViewModel provideRestaurantViewModel(
      FragmentModule.InjectViewModel instance, ViewModelProvider.Factory factory,
      RestaurantFloorFragment fragment) {
    return Preconditions.checkNotNull(
        instance.provideRestaurantViewModel(factory, fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
