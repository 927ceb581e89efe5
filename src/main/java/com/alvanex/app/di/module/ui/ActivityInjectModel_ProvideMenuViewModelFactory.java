package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.menu.MenuActivity;
import com.alvanex.app.features.menu.MenuViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MenuViewModel from ActivityInjectModel, given the shared ViewModelProvider.Factory and
 * the MenuActivity target.
 */
public final class ActivityInjectModel_ProvideMenuViewModelFactory implements Factory<MenuViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<MenuActivity> targetProvider;

  public ActivityInjectModel_ProvideMenuViewModelFactory(ActivityInjectModel module,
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
  public MenuViewModel get() {
    return provideMenuViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideMenuViewModelFactory create(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MenuActivity> targetProvider) {
    return new ActivityInjectModel_ProvideMenuViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static MenuViewModel provideMenuViewModel(ActivityInjectModel instance, ViewModelProvider.Factory factory,
      MenuActivity target) {
    return Preconditions.checkNotNull(instance.provideMenuViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
