/*
 * Assembles OrderUseCase for Dagger from five collaborators: a restaurant remote, a combined REST
 * API, a post-execution thread, a restaurant mapper and an order mapper. The constructor and
 * create only store the providers, and nothing is resolved until get runs. get pulls one value
 * from each provider and forwards them through newInstance. newInstance keeps the argument order
 * of OrderUseCase's constructor, and create takes its providers in that same order.
 */
package com.alvanex.app.features.order;

import com.alvanex.app.restapi.CombineRestApi;
import com.alvanex.app.restaurant.RestaurantMapper;
import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderUseCase_Factory implements Factory<OrderUseCase> {
  /**
   * Feeds the repository argument of OrderUseCase with a RestaurantRemote.
   */
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<CombineRestApi> combineRepoProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  public OrderUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<CombineRestApi> combineRepoProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<OrderMapper> orderMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.combineRepoProvider = combineRepoProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.orderMapperProvider = orderMapperProvider;
  }

  @Override
  public OrderUseCase get() {
    // Providers are read left to right in constructor order. If any provider throws, no
    // OrderUseCase is built.
    return newInstance(repositoryProvider.get(), combineRepoProvider.get(), 
        postExecutionThreadProvider.get(), restaurantMapperProvider.get(), orderMapperProvider.get());
  }

  /**
   * Static entry point that wraps the five providers unchanged. Resolution is deferred to each get
   * call.
   */
  public static OrderUseCase_Factory create(Provider<RestaurantRemote> repositoryProvider,
      Provider<CombineRestApi> combineRepoProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<OrderMapper> orderMapperProvider) {
    return new OrderUseCase_Factory(repositoryProvider, combineRepoProvider, 
        postExecutionThreadProvider, restaurantMapperProvider, orderMapperProvider);
  }

  /**
   * Builds an OrderUseCase from values already in hand, without going through any provider.
   */
  public static OrderUseCase newInstance(RestaurantRemote repository, CombineRestApi combineRepo,
      PostExecutionThread postExecutionThread, RestaurantMapper restaurantMapper,
      OrderMapper orderMapper) {
    return new OrderUseCase(repository, combineRepo, postExecutionThread, restaurantMapper,
        orderMapper);
  }
}
