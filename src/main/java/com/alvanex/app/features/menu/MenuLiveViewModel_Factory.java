/*
 * Builds MenuLiveViewModel from providers of MenuUseCase and MenuMapper, resolving both on each
 * get() and handing them to the constructor through newInstance.
 */
package com.alvanex.app.features.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuLiveViewModel_Factory implements Factory<MenuLiveViewModel> {
  private final Provider<MenuUseCase> menuUseCaseProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  public MenuLiveViewModel_Factory(Provider<MenuUseCase> menuUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider) {
    this.menuUseCaseProvider = menuUseCaseProvider;
    this.menuMapperProvider = menuMapperProvider;
  }

  @Override
  public MenuLiveViewModel get() {
    // The mapper passed here is resolved separately from any mapper the use case receives, so the
    // two are the same object only if MenuMapper is bound as a shared instance.
    return newInstance(menuUseCaseProvider.get(), menuMapperProvider.get());
  }

  public static MenuLiveViewModel_Factory create(Provider<MenuUseCase> menuUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider) {
    return new MenuLiveViewModel_Factory(menuUseCaseProvider, menuMapperProvider);
  }

  public static MenuLiveViewModel newInstance(MenuUseCase menuUseCase, MenuMapper menuMapper) {
    return new MenuLiveViewModel(menuUseCase, menuMapper);
  }
}
