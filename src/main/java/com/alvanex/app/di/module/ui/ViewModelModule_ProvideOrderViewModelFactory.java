/*
 * Supplies the order screen's ViewModel to Dagger's graph by delegating to
 * ViewModelModule.provideOrderViewModel. The factory keeps the module plus providers for
 * OrderUseCase and PostExecutionThread. Each get() asks both providers for a value and hands them
 * to the static helper, which refuses a null result.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.order.OrderUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideOrderViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  private final Provider<OrderUseCase> useCaseProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ViewModelModule_ProvideOrderViewModelFactory(
      ViewModelModule module,
      Provider<OrderUseCase> useCaseProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are queried on every get(), so whether two ViewModels share a use case or
    // thread object depends on how those bindings are scoped, not on this factory.
    return provideOrderViewModel(
        module, useCaseProvider.get(), postExecutionThreadProvider.get());
  }

  public static ViewModelModule_ProvideOrderViewModelFactory create(
      ViewModelModule module,
      Provider<OrderUseCase> useCaseProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ViewModelModule_ProvideOrderViewModelFactory(
        module, useCaseProvider, postExecutionThreadProvider);
  }

  public static ViewModel provideOrderViewModel(
      ViewModelModule instance, OrderUseCase ouc, PostExecutionThread thread) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so a caller of get() cannot receive a null ViewModel.
    return Preconditions.checkNotNull(
        instance.provideOrderViewModel(ouc, thread),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
