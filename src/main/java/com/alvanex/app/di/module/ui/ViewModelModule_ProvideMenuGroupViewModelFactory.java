/*
 * Builds the menu-group ViewModel through ViewModelModule.provideMenuGroupViewModel from a
 * MenuGroupUseCase and a MenuMapper. Both are held as providers and resolved only inside get(),
 * use case first, then mapper. The module's result is returned as the base ViewModel type. A null
 * result throws NullPointerException. The static create and provideMenuGroupViewModel methods
 * repeat the constructor and get() paths.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.menu.MenuGroupUseCase;
import com.alvanex.app.features.menu.MenuMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideMenuGroupViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Supplies the menu-group use case. The menu and checkout factories use the same use-case type.
   */
  private final Provider<MenuGroupUseCase> useCaseProvider;

  /**
   * Supplies the mapper handed to the module as the second argument.
   */
  private final Provider<MenuMapper> menuMapperProvider;

  public ViewModelModule_ProvideMenuGroupViewModelFactory(ViewModelModule module,
      Provider<MenuGroupUseCase> useCaseProvider, Provider<MenuMapper> menuMapperProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.menuMapperProvider = menuMapperProvider;
  }

  /**
   * Reads both providers and calls the module on every call. Whether the same instance comes back
   * is decided by the module and providers.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.provideMenuGroupViewModel(useCaseProvider.get(), menuMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with parameters in the same order.
   */
  public static ViewModelModule_ProvideMenuGroupViewModelFactory create(ViewModelModule module,
      Provider<MenuGroupUseCase> useCaseProvider, Provider<MenuMapper> menuMapperProvider) {
    return new ViewModelModule_ProvideMenuGroupViewModelFactory(module, useCaseProvider, menuMapperProvider);
  }

  /**
   * Direct variant for callers that already hold the use case and mapper.
   */
  public static ViewModel provideMenuGroupViewModel(ViewModelModule module, MenuGroupUseCase useCase,
      MenuMapper mapper) {
    return Preconditions.checkNotNull(module.provideMenuGroupViewModel(useCase, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
