package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.menu.MenuActivity;
import com.alvanex.app.features.menu.MenuGroupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MenuGroupViewModel for a MenuActivity. The checkout group factory produces the same
 * type for CheckoutActivity.
 */
public final class ActivityInjectModel_ProvideMenuGroupViewModelFactory implements Factory<MenuGroupViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<MenuActivity> targetProvider;

  public ActivityInjectModel_ProvideMenuGroupViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MenuActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * No caching happens here. Each call resolves both providers and calls the module method again.
   */
  @Override
  public MenuGroupViewModel get() {
    return provideMenuGroupViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideMenuGroupViewModelFactory create(
      ActivityInjectModel module, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MenuActivity> targetProvider) {
    return new ActivityInjectModel_ProvideMenuGroupViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static MenuGroupViewModel provideMenuGroupViewModel(ActivityInjectModel instance,
      ViewModelProvider.Factory factory, MenuActivity target) {
    return Preconditions.checkNotNull(instance.provideMenuGroupViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
