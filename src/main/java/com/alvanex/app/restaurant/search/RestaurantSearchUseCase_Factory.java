/*
 * Builds RestaurantSearchUseCase objects for Dagger from providers of a CombineRestApi, an
 * AddressDao and a RestaurantMapper. The constructor and create only keep the providers. get
 * resolves the three at call time and hands them to newInstance in the constructor's parameter
 * order. The same three types also appear in the restaurant use case and view model factories, so
 * those objects can draw on shared bindings.
 */
package com.alvanex.app.restaurant.search;

import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.restapi.CombineRestApi;
import com.alvanex.app.restaurant.RestaurantMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantSearchUseCase_Factory implements Factory<RestaurantSearchUseCase> {
  /**
   * Though named repositoryProvider, this field supplies a CombineRestApi, the type that
   * RestaurantUseCase_Factory receives as its data source.
   */
  private final Provider<CombineRestApi> repositoryProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<RestaurantMapper> mapperProvider;

  public RestaurantSearchUseCase_Factory(Provider<CombineRestApi> repositoryProvider,
      Provider<AddressDao> addressDaoProvider, Provider<RestaurantMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.addressDaoProvider = addressDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RestaurantSearchUseCase get() {
    // A new use case is built on each get, with the three providers asked left to right.
    return newInstance(repositoryProvider.get(), addressDaoProvider.get(), mapperProvider.get());
  }

  public static RestaurantSearchUseCase_Factory create(Provider<CombineRestApi> repositoryProvider,
      Provider<AddressDao> addressDaoProvider, Provider<RestaurantMapper> mapperProvider) {
    return new RestaurantSearchUseCase_Factory(repositoryProvider, addressDaoProvider, mapperProvider);
  }

  public static RestaurantSearchUseCase newInstance(CombineRestApi repository,
      AddressDao addressDao, RestaurantMapper mapper) {
    return new RestaurantSearchUseCase(repository, addressDao, mapper);
  }
}
