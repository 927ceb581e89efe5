/*
 * Builds the checkout ViewModel through ViewModelModule.provideCheckoutViewModel. Its four inputs
 * come from providers: a CheckoutUseCase, a MenuGroupUseCase, a CheckoutMapper and a
 * PostExecutionThread. The constructor only stores the module and providers. Nothing is resolved
 * until get(), which reads every provider once per call and passes the values to the module in
 * that order. A null result makes get() throw NullPointerException. The static create and
 * provideCheckoutViewModel methods mirror the constructor and get() for callers that build the
 * factory or hold the arguments themselves.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.checkout.CheckoutMapper;
import com.alvanex.app.features.checkout.CheckoutUseCase;
import com.alvanex.app.features.menu.MenuGroupUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideCheckoutViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Supplies the checkout use case, the first argument to the module method.
   */
  private final Provider<CheckoutUseCase> useCaseProvider;

  /**
   * Supplies the menu-group use case. Checkout construction depends on it as well as on the
   * checkout use case.
   */
  private final Provider<MenuGroupUseCase> groupUseCaseProvider;

  private final Provider<CheckoutMapper> mapperProvider;

  /**
   * Supplies the PostExecutionThread passed as the last module argument.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ViewModelModule_ProvideCheckoutViewModelFactory(ViewModelModule module,
      Provider<CheckoutUseCase> useCaseProvider,
      Provider<MenuGroupUseCase> groupUseCaseProvider, Provider<CheckoutMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.groupUseCaseProvider = groupUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are invoked left to right: use case, group use case, mapper, thread. A provider that
   * throws therefore stops the later ones from being read, and the module is not called. No
   * instance is cached between calls.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(
        module.provideCheckoutViewModel(
            useCaseProvider.get(),
            groupUseCaseProvider.get(),
            mapperProvider.get(),
            postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. The argument order must match the constructor's parameter order.
   */
  public static ViewModelModule_ProvideCheckoutViewModelFactory create(ViewModelModule module,
      Provider<CheckoutUseCase> useCaseProvider,
      Provider<MenuGroupUseCase> groupUseCaseProvider, Provider<CheckoutMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ViewModelModule_ProvideCheckoutViewModelFactory(module, useCaseProvider, groupUseCaseProvider, mapperProvider, postExecutionThreadProvider);
  }

  /**
   * Takes already resolved dependencies and applies the same null rejection as get().
   */
  public static ViewModel provideCheckoutViewModel(ViewModelModule module, CheckoutUseCase useCase,
      MenuGroupUseCase groupUseCase, CheckoutMapper mapper, PostExecutionThread thread) {
    return Preconditions.checkNotNull(
        module.provideCheckoutViewModel(useCase, groupUseCase, mapper, thread), "Cannot return null from a non-@Nullable @Provides method");
  }
}
