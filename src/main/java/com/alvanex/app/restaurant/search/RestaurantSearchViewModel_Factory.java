/*
 * Builds RestaurantSearchViewModel objects for Dagger around a single RestaurantSearchUseCase
 * provider. The constructor and create only keep the provider, and get resolves a use case and
 * passes it to newInstance, which calls the view-model constructor.
 */
package com.alvanex.app.restaurant.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantSearchViewModel_Factory implements Factory<RestaurantSearchViewModel> {
  private final Provider<RestaurantSearchUseCase> useCaseProvider;

  public RestaurantSearchViewModel_Factory(Provider<RestaurantSearchUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RestaurantSearchViewModel get() {
    // The use case is resolved anew on every get, so each view model gets whatever instance that
    // binding's scope supplies.
    return newInstance(useCaseProvider.get());
  }

  public static RestaurantSearchViewModel_Factory create(
      Provider<RestaurantSearchUseCase> useCaseProvider) {
    return new RestaurantSearchViewModel_Factory(useCaseProvider);
  }

  public static RestaurantSearchViewModel newInstance(RestaurantSearchUseCase useCase) {
    return new RestaurantSearchViewModel(useCase);
  }
}
