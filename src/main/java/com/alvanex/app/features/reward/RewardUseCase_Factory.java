/*
 * Creates RewardUseCase objects. get takes a CombineRestApi from the stored provider and passes it
 * to newInstance, which calls the constructor. create wraps a provider in a new factory.
 */
package com.alvanex.app.features.reward;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardUseCase_Factory implements Factory<RewardUseCase> {
  private final Provider<CombineRestApi> repositoryProvider;

  public RewardUseCase_Factory(Provider<CombineRestApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RewardUseCase get() {
    // Each call resolves the provider again and builds a new use case. No instance is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static RewardUseCase_Factory create(Provider<CombineRestApi> repositoryProvider) {
    return new RewardUseCase_Factory(repositoryProvider);
  }

  public static RewardUseCase newInstance(CombineRestApi repository) {
    return new RewardUseCase(repository);
  }
}
