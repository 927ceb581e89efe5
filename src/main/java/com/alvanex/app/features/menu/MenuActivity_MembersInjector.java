/*
 * Fills the menuViewModel and menuGroupViewModel fields of an already created MenuActivity.
 * injectMembers pulls one value from each provider and hands it to the static setters, which
 * assign the fields directly, so those fields must be visible from this package.
 */
package com.alvanex.app.features.menu;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<MenuViewModel> menuViewModelProvider;

  private final Provider<MenuGroupViewModel> menuGroupViewModelProvider;

  public MenuActivity_MembersInjector(Provider<MenuViewModel> menuViewModelProvider,
      Provider<MenuGroupViewModel> menuGroupViewModelProvider) {
    this.menuViewModelProvider = menuViewModelProvider;
    this.menuGroupViewModelProvider = menuGroupViewModelProvider;
  }

  public static MembersInjector<MenuActivity> create(
      Provider<MenuViewModel> menuViewModelProvider,
      Provider<MenuGroupViewModel> menuGroupViewModelProvider) {
    return new MenuActivity_MembersInjector(menuViewModelProvider, menuGroupViewModelProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    // The main view model is set before the group view model, and every injectMembers call fetches
    // new values that overwrite the earlier ones.
    injectMenuViewModel(instance, menuViewModelProvider.get());
    injectMenuGroupViewModel(instance, menuGroupViewModelProvider.get());
  }

  public static void injectMenuViewModel(MenuActivity instance, MenuViewModel menuViewModel) {
    instance.menuViewModel = menuViewModel;
  }

  @Named("MenuGroupViewModel")
  public static void injectMenuGroupViewModel(MenuActivity instance,
      MenuGroupViewModel menuGroupViewModel) {
    instance.menuGroupViewModel = menuGroupViewModel;
  }
}
