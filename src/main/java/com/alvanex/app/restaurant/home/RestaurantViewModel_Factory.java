/*
 * Builds RestaurantViewModel objects for Dagger from providers of a PostExecutionThread, a
 * RestaurantUseCase and an AddressDao. The constructor and create only store the providers. get
 * resolves all three when called and passes them to newInstance, which invokes the view-model
 * constructor with them in that order.
 */
package com.alvanex.app.restaurant.home;

import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.restaurant.RestaurantUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantViewModel_Factory implements Factory<RestaurantViewModel> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RestaurantUseCase> useCaseProvider;

  private final Provider<AddressDao> addressDaoProvider;

  public RestaurantViewModel_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RestaurantUseCase> useCaseProvider, Provider<AddressDao> addressDaoProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.useCaseProvider = useCaseProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  @Override
  public RestaurantViewModel get() {
    // Each call gives a new view model, and resolving the use case may in turn build its four
    // dependencies through its own factory.
    return newInstance(postExecutionThreadProvider.get(), useCaseProvider.get(), addressDaoProvider.get());
  }

  public static RestaurantViewModel_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RestaurantUseCase> useCaseProvider, Provider<AddressDao> addressDaoProvider) {
    return new RestaurantViewModel_Factory(postExecutionThreadProvider, useCaseProvider, addressDaoProvider);
  }

  /**
   * The thread comes first here, whereas in RestaurantUseCase it is the last argument, so the
   * argument order must match this constructor.
   */
  public static RestaurantViewModel newInstance(PostExecutionThread postExecutionThread,
      RestaurantUseCase ruc, AddressDao addressDao) {
    return new RestaurantViewModel(postExecutionThread, ruc, addressDao);
  }
}
