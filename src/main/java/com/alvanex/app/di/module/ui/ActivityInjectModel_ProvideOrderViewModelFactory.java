package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.order.OrderActivity;
import com.alvanex.app.features.order.OrderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OrderViewModel from ActivityInjectModel, given the shared ViewModelProvider.Factory and
 * the OrderActivity target.
 */
public final class ActivityInjectModel_ProvideOrderViewModelFactory implements Factory<OrderViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<OrderActivity> targetProvider;

  public ActivityInjectModel_ProvideOrderViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<OrderActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * No caching happens here. Each call resolves both providers and calls the module method again.
   */
  @Override
  public OrderViewModel get() {
    return provideOrderViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideOrderViewModelFactory create(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<OrderActivity> targetProvider) {
    return new ActivityInjectModel_ProvideOrderViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static OrderViewModel provideOrderViewModel(ActivityInjectModel instance, ViewModelProvider.Factory factory,
      OrderActivity target) {
    return Preconditions.checkNotNull(instance.provideOrderViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
