/*
 * Assembles an OrderSupportUseCase from an OrderSupportMapper and a CombineRestApi passed as its
 * repository. Each get resolves the mapper provider first and the API provider second, then hands
 * both to newInstance. newInstance calls the use case constructor with the arguments in that same
 * order.
 */
package com.alvanex.app.features.support;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSupportUseCase_Factory implements Factory<OrderSupportUseCase> {
  private final Provider<OrderSupportMapper> mapperProvider;

  private final Provider<CombineRestApi> repositoryProvider;

  public OrderSupportUseCase_Factory(Provider<OrderSupportMapper> mapperProvider,
      Provider<CombineRestApi> repositoryProvider) {
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderSupportUseCase get() {
    return newInstance(mapperProvider.get(), repositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called, so creating the factory
   * builds no dependencies.
   */
  public static OrderSupportUseCase_Factory create(Provider<OrderSupportMapper> mapperProvider,
      Provider<CombineRestApi> repositoryProvider) {
    return new OrderSupportUseCase_Factory(mapperProvider, repositoryProvider);
  }

  public static OrderSupportUseCase newInstance(OrderSupportMapper mapper,
      CombineRestApi repository) {
    return new OrderSupportUseCase(mapper, repository);
  }
}
