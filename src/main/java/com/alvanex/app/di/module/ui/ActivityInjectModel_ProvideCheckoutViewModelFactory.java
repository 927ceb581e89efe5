package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.checkout.CheckoutActivity;
import com.alvanex.app.features.checkout.CheckoutViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CheckoutViewModel from ActivityInjectModel, given the shared ViewModelProvider.Factory
 * and the CheckoutActivity being injected.
 */
public final class ActivityInjectModel_ProvideCheckoutViewModelFactory implements Factory<CheckoutViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<CheckoutActivity> targetProvider;

  public ActivityInjectModel_ProvideCheckoutViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<CheckoutActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * No result is cached. Every call resolves both providers and calls the module method again.
   */
  @Override
  public CheckoutViewModel get() {
    return provideCheckoutViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideCheckoutViewModelFactory create(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<CheckoutActivity> targetProvider) {
    return new ActivityInjectModel_ProvideCheckoutViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static CheckoutViewModel provideCheckoutViewModel(ActivityInjectModel instance,
      ViewModelProvider.Factory factory, CheckoutActivity target) {
    return Preconditions.checkNotNull(instance.provideCheckoutViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
