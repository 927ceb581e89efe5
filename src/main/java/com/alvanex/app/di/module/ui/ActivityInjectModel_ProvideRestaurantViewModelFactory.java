package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.MainActivity;
import com.alvanex.app.restaurant.home.RestaurantViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RestaurantViewModel with MainActivity as its target, not an activity from the
 * restaurant package.
 */
public final class ActivityInjectModel_ProvideRestaurantViewModelFactory implements Factory<RestaurantViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<MainActivity> targetProvider;

  public ActivityInjectModel_ProvideRestaurantViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<MainActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * No caching happens here. Each call resolves both providers and calls the module method again.
   */
  @Override
  public RestaurantViewModel get() {
    return provideRestaurantViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideRestaurantViewModelFactory create(
      ActivityInjectModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MainActivity> targetProvider) {
    return new ActivityInjectModel_ProvideRestaurantViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static RestaurantViewModel provideRestaurantViewModel(ActivityInjectModel instance,
      ViewModelProvider.Factory factory, MainActivity target) {
    return Preconditions.checkNotNull(instance.provideRestaurantViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
