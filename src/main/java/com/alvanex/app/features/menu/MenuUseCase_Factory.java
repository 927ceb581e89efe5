/*
 * Supplies MenuUseCase instances from a RestaurantRemote provider, a MenuMapper provider and a
 * PostExecutionThread provider. get() resolves them in that order on each call and forwards them
 * to newInstance, which passes them to the constructor unchanged.
 */
package com.alvanex.app.features.menu;

import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuUseCase_Factory implements Factory<MenuUseCase> {
  /**
   * Typed as RestaurantRemote, unlike the CombineRestApi source used by MenuGroupUseCase, so the
   * two use cases read from different remote types.
   */
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<MenuMapper> mapperProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MenuUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<MenuMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MenuUseCase get() {
    // A failure in any of the three providers propagates out of get() before the use case is
    // constructed.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), postExecutionThreadProvider.get());
  }

  public static MenuUseCase_Factory create(Provider<RestaurantRemote> repositoryProvider,
      Provider<MenuMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MenuUseCase_Factory(repositoryProvider, mapperProvider, postExecutionThreadProvider);
  }

  public static MenuUseCase newInstance(RestaurantRemote repository, MenuMapper menuMapper,
      PostExecutionThread postExecutionThread) {
    return new MenuUseCase(repository, menuMapper, postExecutionThread);
  }
}
