/*
 * Creates an OrderSupportViewModel around a single OrderSupportUseCase fetched from a provider
 * when get runs. OrderSupportUseCase_Factory can supply that use case, giving a chain from mapper
 * and API client, into the use case, into this view model.
 */
package com.alvanex.app.features.support;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSupportViewModel_Factory implements Factory<OrderSupportViewModel> {
  private final Provider<OrderSupportUseCase> useCaseProvider;

  public OrderSupportViewModel_Factory(Provider<OrderSupportUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public OrderSupportViewModel get() {
    // Returns a new view model on each call; the factory keeps no reference to what it returns.
    return newInstance(useCaseProvider.get());
  }

  public static OrderSupportViewModel_Factory create(
      Provider<OrderSupportUseCase> useCaseProvider) {
    return new OrderSupportViewModel_Factory(useCaseProvider);
  }

  public static OrderSupportViewModel newInstance(OrderSupportUseCase useCase) {
    return new OrderSupportViewModel(useCase);
  }
}
