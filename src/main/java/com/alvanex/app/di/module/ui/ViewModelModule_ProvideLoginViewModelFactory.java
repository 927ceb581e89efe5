/*
 * Builds the login ViewModel through ViewModelModule.provideLoginViewModel, which takes an
 * AddressDao and an AuthUseCase. Both come from providers stored at construction. Each get() call
 * reads the dao provider first, then the use-case provider, and passes both to the module. The
 * result is returned as the base ViewModel type. A null result is turned into a
 * NullPointerException.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.features.login.repository.AuthUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideLoginViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Address dao provider. The login view model receives the same dao type that the address
   * view-model factory uses.
   */
  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<AuthUseCase> useCaseProvider;

  public ViewModelModule_ProvideLoginViewModelFactory(ViewModelModule module,
      Provider<AddressDao> addressDaoProvider, Provider<AuthUseCase> useCaseProvider) {
    this.module = module;
    this.addressDaoProvider = addressDaoProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * No caching: every call reads both providers and calls the module again.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.provideLoginViewModel(addressDaoProvider.get(), useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with arguments in the same order.
   */
  public static ViewModelModule_ProvideLoginViewModelFactory create(ViewModelModule module,
      Provider<AddressDao> addressDaoProvider, Provider<AuthUseCase> useCaseProvider) {
    return new ViewModelModule_ProvideLoginViewModelFactory(module, addressDaoProvider, useCaseProvider);
  }

  /**
   * Variant for callers holding a dao and use case already. The non-null check is the same.
   */
  public static ViewModel provideLoginViewModel(ViewModelModule module, AddressDao dao, AuthUseCase useCase) {
    return Preconditions.checkNotNull(module.provideLoginViewModel(dao, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
