package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.settings.SettingsActivity;
import com.alvanex.app.features.settings.SettingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingsViewModel from ActivityInjectModel, given the shared ViewModelProvider.Factory
 * and the SettingsActivity target.
 */
public final class ActivityInjectModel_ProvideSettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<SettingsActivity> targetProvider;

  public ActivityInjectModel_ProvideSettingsViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SettingsActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * No caching happens here. Each call resolves both providers and calls the module method again.
   */
  @Override
  public SettingsViewModel get() {
    return provideSettingsViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideSettingsViewModelFactory create(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<SettingsActivity> targetProvider) {
    return new ActivityInjectModel_ProvideSettingsViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static SettingsViewModel provideSettingsViewModel(ActivityInjectModel instance,
      ViewModelProvider.Factory factory, SettingsActivity target) {
    return Preconditions.checkNotNull(instance.provideSettingsViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
