/*
 * Supplies DriverRatingUseCase objects. get takes a CombineRestApi from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.alvanex.app.features.driver;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverRatingUseCase_Factory implements Factory<DriverRatingUseCase> {
  private final Provider<CombineRestApi> repositoryProvider;

  public DriverRatingUseCase_Factory(Provider<CombineRestApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DriverRatingUseCase get() {
    // Every call constructs a separate DriverRatingUseCase, even if the provider returns the same
    // CombineRestApi each time.
    return newInstance(repositoryProvider.get());
  }

  public static DriverRatingUseCase_Factory create(Provider<CombineRestApi> repositoryProvider) {
    return new DriverRatingUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from an existing CombineRestApi, without a provider.
   */
  public static DriverRatingUseCase newInstance(CombineRestApi repository) {
    return new DriverRatingUseCase(repository);
  }
}
