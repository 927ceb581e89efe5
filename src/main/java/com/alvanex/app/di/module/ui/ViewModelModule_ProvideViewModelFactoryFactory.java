/*
 * Supplies the ViewModelProvider.Factory used to create ViewModels, passing a map from ViewModel
 * class to Provider<ViewModel> into ViewModelModule.provideViewModelFactory. Because the map holds
 * providers rather than instances, no ViewModel is built when the map is resolved. One is built
 * only when one of the providers is asked for a value.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelModule_ProvideViewModelFactoryFactory
    implements Factory<ViewModelProvider.Factory> {
  private final ViewModelModule module;

  /**
   * The outer Provider yields the whole class-to-provider map and is resolved once per call to
   * get().
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public ViewModelModule_ProvideViewModelFactoryFactory(
      ViewModelModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, providersProvider.get());
  }

  public static ViewModelModule_ProvideViewModelFactoryFactory create(
      ViewModelModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new ViewModelModule_ProvideViewModelFactoryFactory(module, providersProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(
      ViewModelModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    // If the module returns null, this throws a NullPointerException instead of returning a
    // missing factory.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(providers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
