/*
 * Supplies TipsUseCase objects. get asks the stored provider for a CheckoutMapper and passes it to
 * newInstance, which calls the TipsUseCase constructor.
 */
package com.alvanex.app.features.checkout.tips;

import com.alvanex.app.features.checkout.CheckoutMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipsUseCase_Factory implements Factory<TipsUseCase> {
  private final Provider<CheckoutMapper> mapperProvider;

  public TipsUseCase_Factory(Provider<CheckoutMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TipsUseCase get() {
    // Each call builds a new TipsUseCase around whatever mapper the provider returns at that
    // moment.
    return newInstance(mapperProvider.get());
  }

  public static TipsUseCase_Factory create(Provider<CheckoutMapper> mapperProvider) {
    return new TipsUseCase_Factory(mapperProvider);
  }

  /**
   * Callers that already hold a mapper can build the use case here without a provider.
   */
  public static TipsUseCase newInstance(CheckoutMapper mapper) {
    return new TipsUseCase(mapper);
  }
}
