/*
 * Builds MenuViewModel from four providers: MenuUseCase, MenuGroupUseCase, MenuMapper and
 * PostExecutionThread. get() resolves each in declaration order and forwards them to newInstance,
 * which calls the constructor in the same order. Because both use cases come from providers,
 * building one view model can trigger construction of both use cases along with their own
 * repositories, mappers and threads.
 */
package com.alvanex.app.features.menu;

import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<MenuUseCase> menuUseCaseProvider;

  private final Provider<MenuGroupUseCase> menuGroupUseCaseProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MenuViewModel_Factory(Provider<MenuUseCase> menuUseCaseProvider,
      Provider<MenuGroupUseCase> menuGroupUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.menuUseCaseProvider = menuUseCaseProvider;
    this.menuGroupUseCaseProvider = menuGroupUseCaseProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MenuViewModel get() {
    // The mapper and thread resolved here are separate from those the use cases receive, and are
    // the same objects only if their bindings share instances.
    return newInstance(menuUseCaseProvider.get(), menuGroupUseCaseProvider.get(), menuMapperProvider.get(), postExecutionThreadProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<MenuUseCase> menuUseCaseProvider,
      Provider<MenuGroupUseCase> menuGroupUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MenuViewModel_Factory(menuUseCaseProvider, menuGroupUseCaseProvider, menuMapperProvider, postExecutionThreadProvider);
  }

  public static MenuViewModel newInstance(MenuUseCase menuUseCase,
      MenuGroupUseCase menuGroupUseCase, MenuMapper menuMapper,
      PostExecutionThread postExecutionThread) {
    return new MenuViewModel(menuUseCase, menuGroupUseCase, menuMapper, postExecutionThread);
  }
}
