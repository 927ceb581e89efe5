/*
 * Gives an OrderSupportActivity its OrderSupportUseCase by writing the activity's useCase field
 * after the activity exists. The single provider is stored at construction and queried once per
 * injectMembers call.
 */
package com.alvanex.app.features.support;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSupportActivity_MembersInjector implements MembersInjector<OrderSupportActivity> {
  private final Provider<OrderSupportUseCase> useCaseProvider;

  public OrderSupportActivity_MembersInjector(Provider<OrderSupportUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<OrderSupportActivity> create(
      Provider<OrderSupportUseCase> useCaseProvider) {
    return new OrderSupportActivity_MembersInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(OrderSupportActivity instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Plain field write with no null check, so a null use case is stored as it is.
   */
  public static void injectUseCase(OrderSupportActivity instance, OrderSupportUseCase useCase) {
    instance.useCase = useCase;
  }
}
