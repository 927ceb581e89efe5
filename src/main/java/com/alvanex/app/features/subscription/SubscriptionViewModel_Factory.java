/*
 * Creates a SubscriptionViewModel from a SubscriptionUseCase and an AuthUseCase, both obtained
 * through providers at the moment get runs. Whether those inputs are fresh or shared objects
 * depends on the providers given to create. This factory adds no caching, so each get yields a new
 * view model.
 */
package com.alvanex.app.features.subscription;

import com.alvanex.app.features.login.repository.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<SubscriptionUseCase> useCaseProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  public SubscriptionViewModel_Factory(Provider<SubscriptionUseCase> useCaseProvider,
      Provider<AuthUseCase> authUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.authUseCaseProvider = authUseCaseProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return newInstance(useCaseProvider.get(), authUseCaseProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<SubscriptionUseCase> useCaseProvider, Provider<AuthUseCase> authUseCaseProvider) {
    return new SubscriptionViewModel_Factory(useCaseProvider, authUseCaseProvider);
  }

  /**
   * Direct construction path for a caller whose two dependencies are already resolved.
   */
  public static SubscriptionViewModel newInstance(SubscriptionUseCase useCase,
      AuthUseCase authUseCase) {
    return new SubscriptionViewModel(useCase, authUseCase);
  }
}
