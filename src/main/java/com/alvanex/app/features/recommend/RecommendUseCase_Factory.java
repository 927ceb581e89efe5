/*
 * Creates RecommendUseCase objects. get asks the stored provider for a CombineRestApi and hands it
 * to newInstance, which calls the constructor. create wraps a provider in a new factory.
 */
package com.alvanex.app.features.recommend;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendUseCase_Factory implements Factory<RecommendUseCase> {
  private final Provider<CombineRestApi> repositoryProvider;

  public RecommendUseCase_Factory(Provider<CombineRestApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecommendUseCase get() {
    // A fresh use case is built on each call, around whatever the provider returns. Nothing is
    // cached.
    return newInstance(repositoryProvider.get());
  }

  public static RecommendUseCase_Factory create(Provider<CombineRestApi> repositoryProvider) {
    return new RecommendUseCase_Factory(repositoryProvider);
  }

  public static RecommendUseCase newInstance(CombineRestApi repository) {
    return new RecommendUseCase(repository);
  }
}
