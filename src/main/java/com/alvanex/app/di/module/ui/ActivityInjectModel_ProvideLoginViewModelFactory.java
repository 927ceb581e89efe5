package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alvanex.app.features.login.LoginActivity;
import com.alvanex.app.features.login.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LoginViewModel from ActivityInjectModel, given the shared ViewModelProvider.Factory and
 * the LoginActivity target.
 */
public final class ActivityInjectModel_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final ActivityInjectModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<LoginActivity> targetProvider;

  public ActivityInjectModel_ProvideLoginViewModelFactory(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<LoginActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * No caching happens here. Each call resolves both providers and calls the module method again.
   */
  @Override
  public LoginViewModel get() {
    return provideLoginViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideLoginViewModelFactory create(ActivityInjectModel module,
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<LoginActivity> targetProvider) {
    return new ActivityInjectModel_ProvideLoginViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static LoginViewModel provideLoginViewModel(ActivityInjectModel instance, ViewModelProvider.Factory factory,
      LoginActivity target) {
    return Preconditions.checkNotNull(instance.provideLoginViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
