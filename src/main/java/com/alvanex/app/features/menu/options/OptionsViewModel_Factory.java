/*
 * Builds OptionsViewModel instances for Dagger by taking a MenuMapper from its provider on each
 * get call and passing it to the view model's constructor through newInstance.
 */
package com.alvanex.app.features.menu.options;

import com.alvanex.app.features.menu.MenuMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionsViewModel_Factory implements Factory<OptionsViewModel> {
  private final Provider<MenuMapper> menuMapperProvider;

  public OptionsViewModel_Factory(Provider<MenuMapper> menuMapperProvider) {
    this.menuMapperProvider = menuMapperProvider;
  }

  @Override
  public OptionsViewModel get() {
    // Each call builds a new OptionsViewModel. The MenuMapper is shared between them only if its
    // provider returns a cached instance.
    return newInstance(menuMapperProvider.get());
  }

  public static OptionsViewModel_Factory create(Provider<MenuMapper> menuMapperProvider) {
    return new OptionsViewModel_Factory(menuMapperProvider);
  }

  public static OptionsViewModel newInstance(MenuMapper menuMapper) {
    return new OptionsViewModel(menuMapper);
  }
}
