/*
 * Produces the settings ViewModel by passing a CombineRestApi to
 * ViewModelModule.provideSettingsViewModel. The CombineRestApi comes from its provider on each
 * get(). A null return from the module raises an exception instead of reaching the caller.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideSettingsViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  private final Provider<CombineRestApi> repositoryProvider;

  public ViewModelModule_ProvideSettingsViewModelFactory(
      ViewModelModule module, Provider<CombineRestApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideSettingsViewModel(module, repositoryProvider.get());
  }

  public static ViewModelModule_ProvideSettingsViewModelFactory create(
      ViewModelModule module, Provider<CombineRestApi> repositoryProvider) {
    return new ViewModelModule_ProvideSettingsViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideSettingsViewModel(
      ViewModelModule instance, CombineRestApi api) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideSettingsViewModel(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
