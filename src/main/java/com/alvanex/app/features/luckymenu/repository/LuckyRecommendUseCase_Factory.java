/*
 * Builds LuckyRecommendUseCase objects for Dagger: get() asks the stored CombineRestApi provider
 * for a value on every call and passes it to newInstance, so each call constructs a new use case.
 */
package com.alvanex.app.features.luckymenu.repository;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckyRecommendUseCase_Factory implements Factory<LuckyRecommendUseCase> {
  private final Provider<CombineRestApi> repositoryProvider;

  public LuckyRecommendUseCase_Factory(Provider<CombineRestApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LuckyRecommendUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create only wraps the provider without calling it, so no CombineRestApi is resolved until
   * get() runs.
   */
  public static LuckyRecommendUseCase_Factory create(Provider<CombineRestApi> repositoryProvider) {
    return new LuckyRecommendUseCase_Factory(repositoryProvider);
  }

  public static LuckyRecommendUseCase newInstance(CombineRestApi repository) {
    return new LuckyRecommendUseCase(repository);
  }
}
