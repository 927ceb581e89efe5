/*
 * Supplies MenuGroupUseCase instances to Dagger from three providers: CombineRestApi, MenuMapper
 * and PostExecutionThread. get() resolves all three in that order and forwards them to
 * newInstance, which calls the constructor with the same argument order. The static create and
 * newInstance let other factories build the use case without holding an instance of this class.
 */
package com.alvanex.app.features.menu;

import com.alvanex.app.restapi.CombineRestApi;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuGroupUseCase_Factory implements Factory<MenuGroupUseCase> {
  private final Provider<CombineRestApi> repositoryProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MenuGroupUseCase_Factory(Provider<CombineRestApi> repositoryProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MenuGroupUseCase get() {
    // All three providers are resolved on every call, so whether the repository, mapper or thread
    // is shared depends on their own bindings and not on this factory.
    return newInstance(repositoryProvider.get(), menuMapperProvider.get(), postExecutionThreadProvider.get());
  }

  public static MenuGroupUseCase_Factory create(Provider<CombineRestApi> repositoryProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MenuGroupUseCase_Factory(repositoryProvider, menuMapperProvider, postExecutionThreadProvider);
  }

  public static MenuGroupUseCase newInstance(CombineRestApi repository, MenuMapper menuMapper,
      PostExecutionThread postExecutionThread) {
    return new MenuGroupUseCase(repository, menuMapper, postExecutionThread);
  }
}
