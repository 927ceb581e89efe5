/*
 * Constructs CheckoutViewModel from a CheckoutUseCase, a MenuGroupUseCase, a CheckoutMapper and a
 * PostExecutionThread. Each get() asks the four providers for values and passes them straight to
 * the constructor through newInstance, so every call yields a new ViewModel object. Whether it
 * shares dependencies with other objects is decided by the bindings behind the providers.
 */
package com.alvanex.app.features.checkout;

import com.alvanex.app.features.menu.MenuGroupUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  private final Provider<CheckoutUseCase> useCaseProvider;

  private final Provider<MenuGroupUseCase> groupUseCaseProvider;

  private final Provider<CheckoutMapper> mapperProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckoutViewModel_Factory(
      Provider<CheckoutUseCase> useCaseProvider,
      Provider<MenuGroupUseCase> groupUseCaseProvider,
      Provider<CheckoutMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.useCaseProvider = useCaseProvider;
    this.groupUseCaseProvider = groupUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // CheckoutUseCase also takes a MenuGroupUseCase and a CheckoutMapper in its own constructor.
    // The ViewModel therefore receives these types twice, directly here and inside the use case,
    // and they are the same objects only if their bindings return shared instances.
    return newInstance(
        useCaseProvider.get(),
        groupUseCaseProvider.get(),
        mapperProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<CheckoutUseCase> useCaseProvider,
      Provider<MenuGroupUseCase> groupUseCaseProvider,
      Provider<CheckoutMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckoutViewModel_Factory(
        useCaseProvider, groupUseCaseProvider, mapperProvider, postExecutionThreadProvider);
  }

  public static CheckoutViewModel newInstance(
      CheckoutUseCase useCase,
      MenuGroupUseCase groupUseCase,
      CheckoutMapper mapper,
      PostExecutionThread postExecutionThread) {
    return new CheckoutViewModel(useCase, groupUseCase, mapper, postExecutionThread);
  }
}
