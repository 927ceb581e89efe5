package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.checkout.CheckoutActivity;
import com.alvanex.app.features.menu.MenuGroupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields a MenuGroupViewModel, the same type the menu group factory returns, but for a
 * CheckoutActivity target.
 */
public final class ActivityInjectModel_ProvideCheckoutGroupViewModelFactory implements Factory<MenuGroupViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<CheckoutActivity> targetProvider;

  public ActivityInjectModel_ProvideCheckoutGroupViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<CheckoutActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * Nothing is cached, so each call resolves both providers and calls the module method again.
   */
  @Override
  public MenuGroupViewModel get() {
    return provideCheckoutGroupViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideCheckoutGroupViewModelFactory create(
      ActivityInjectModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<CheckoutActivity> targetProvider) {
    return new ActivityInjectModel_ProvideCheckoutGroupViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static MenuGroupViewModel provideCheckoutGroupViewModel(ActivityInjectModel instance,
      ViewModelProvider.Factory factory, CheckoutActivity target) {
    return Preconditions.checkNotNull(instance.provideCheckoutGroupViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
