/*
 * Creates LoginViewModel objects from two providers, one for an AddressDao and one for an
 * AuthUseCase. get reads each provider once and passes both values to newInstance, which calls the
 * LoginViewModel constructor.
 */
package com.alvanex.app.features.login;

import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.features.login.repository.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<AuthUseCase> useCaseProvider;

  public LoginViewModel_Factory(Provider<AddressDao> addressDaoProvider,
      Provider<AuthUseCase> useCaseProvider) {
    this.addressDaoProvider = addressDaoProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // The DAO is fetched before the use case on every call, and each call returns a new view
    // model.
    return newInstance(addressDaoProvider.get(), useCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AddressDao> addressDaoProvider,
      Provider<AuthUseCase> useCaseProvider) {
    return new LoginViewModel_Factory(addressDaoProvider, useCaseProvider);
  }

  /**
   * Builds a view model from dependencies the caller already holds; the argument order matches the
   * constructor.
   */
  public static LoginViewModel newInstance(AddressDao addressDao, AuthUseCase useCase) {
    return new LoginViewModel(addressDao, useCase);
  }
}
