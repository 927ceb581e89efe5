/*
 * Builds RestaurantUseCase objects for Dagger from four providers: a RestaurantRemote, a
 * CombineRestApi, a RestaurantMapper and a PostExecutionThread. Storing the providers in the
 * constructor or create resolves nothing. Only get asks each provider once and hands the four
 * results to newInstance, in the order the RestaurantUseCase constructor takes them. Calling
 * newInstance directly builds a use case from ready objects without any providers.
 */
package com.alvanex.app.restaurant;

import com.alvanex.app.restapi.CombineRestApi;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantUseCase_Factory implements Factory<RestaurantUseCase> {
  /**
   * This field is typed by the RestaurantRemote interface, so the use case receives whatever
   * implementation the graph binds to it.
   */
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<CombineRestApi> dataSourceProvider;

  private final Provider<RestaurantMapper> mapperProvider;

  private final Provider<PostExecutionThread> posExecutionThreadProvider;

  public RestaurantUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<CombineRestApi> dataSourceProvider, Provider<RestaurantMapper> mapperProvider,
      Provider<PostExecutionThread> posExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.posExecutionThreadProvider = posExecutionThreadProvider;
  }

  @Override
  public RestaurantUseCase get() {
    // Each get yields a new use case. The providers are asked left to right, so any work done in
    // resolving them happens in that order.
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), mapperProvider.get(), posExecutionThreadProvider.get());
  }

  public static RestaurantUseCase_Factory create(Provider<RestaurantRemote> repositoryProvider,
      Provider<CombineRestApi> dataSourceProvider, Provider<RestaurantMapper> mapperProvider,
      Provider<PostExecutionThread> posExecutionThreadProvider) {
    return new RestaurantUseCase_Factory(repositoryProvider, dataSourceProvider, mapperProvider, posExecutionThreadProvider);
  }

  public static RestaurantUseCase newInstance(RestaurantRemote repository,
      CombineRestApi dataSource, RestaurantMapper mapper,
      PostExecutionThread posExecutionThread) {
    return new RestaurantUseCase(repository, dataSource, mapper, posExecutionThread);
  }
}
