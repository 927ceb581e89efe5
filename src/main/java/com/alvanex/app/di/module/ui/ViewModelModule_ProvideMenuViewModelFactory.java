/*
 * Builds the menu ViewModel through ViewModelModule.provideMenuViewModel from four provided
 * inputs: a MenuUseCase, a MenuGroupUseCase, a MenuMapper and a PostExecutionThread. Construction
 * only stores the providers. get() resolves all four per call, in that order, and hands them to
 * the module. The result is returned as the base ViewModel type. A null result is rejected with a
 * NullPointerException. This factory shares the group use case and mapper types with the
 * menu-group factory, and the group use case and thread types with the checkout factory.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.menu.MenuGroupUseCase;
import com.alvanex.app.features.menu.MenuMapper;
import com.alvanex.app.features.menu.MenuUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideMenuViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Supplies the menu use case, the first module argument.
   */
  private final Provider<MenuUseCase> useCaseProvider;

  /**
   * Supplies the group use case, the second argument.
   */
  private final Provider<MenuGroupUseCase> menuGroupUseCaseProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  /**
   * Supplies the PostExecutionThread, the last argument to the module.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ViewModelModule_ProvideMenuViewModelFactory(ViewModelModule module,
      Provider<MenuUseCase> useCaseProvider, Provider<MenuGroupUseCase> menuGroupUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.menuGroupUseCaseProvider = menuGroupUseCaseProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Arguments are evaluated left to right: menu use case, group use case, mapper, thread. If any
   * provider throws, the later providers and the module are not called. No result is cached.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(
        module.provideMenuViewModel(
            useCaseProvider.get(),
            menuGroupUseCaseProvider.get(),
            menuMapperProvider.get(),
            postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. The four providers must be passed in the constructor's order.
   */
  public static ViewModelModule_ProvideMenuViewModelFactory create(ViewModelModule module,
      Provider<MenuUseCase> useCaseProvider, Provider<MenuGroupUseCase> menuGroupUseCaseProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ViewModelModule_ProvideMenuViewModelFactory(module, useCaseProvider, menuGroupUseCaseProvider, menuMapperProvider, postExecutionThreadProvider);
  }

  /**
   * Takes resolved dependencies and returns the module's result, failing with NullPointerException
   * on null just as get() does.
   */
  public static ViewModel provideMenuViewModel(ViewModelModule module, MenuUseCase menuUseCase,
      MenuGroupUseCase menuGroupUseCase, MenuMapper mapper, PostExecutionThread thread) {
    return Preconditions.checkNotNull(
        module.provideMenuViewModel(menuUseCase, menuGroupUseCase, mapper, thread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
