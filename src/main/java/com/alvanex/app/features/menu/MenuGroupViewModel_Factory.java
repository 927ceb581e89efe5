/*
 * Builds MenuGroupViewModel from a MenuGroupUseCase provider and a MenuMapper provider; get()
 * resolves both on each call and passes them through newInstance to the constructor.
 */
package com.alvanex.app.features.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuGroupViewModel_Factory implements Factory<MenuGroupViewModel> {
  private final Provider<MenuGroupUseCase> menuGroupUseCaseProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  public MenuGroupViewModel_Factory(Provider<MenuGroupUseCase> menuGroupUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider) {
    this.menuGroupUseCaseProvider = menuGroupUseCaseProvider;
    this.menuMapperProvider = menuMapperProvider;
  }

  @Override
  public MenuGroupViewModel get() {
    // The use case is resolved first, and if MenuGroupUseCase_Factory backs that provider, this
    // also builds its repository, mapper and thread, while the mapper here is a separate
    // resolution.
    return newInstance(menuGroupUseCaseProvider.get(), menuMapperProvider.get());
  }

  public static MenuGroupViewModel_Factory create(
      Provider<MenuGroupUseCase> menuGroupUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider) {
    return new MenuGroupViewModel_Factory(menuGroupUseCaseProvider, menuMapperProvider);
  }

  public static MenuGroupViewModel newInstance(MenuGroupUseCase menuGroupUseCase,
      MenuMapper menuMapper) {
    return new MenuGroupViewModel(menuGroupUseCase, menuMapper);
  }
}
