/*
 * Builds OrderViewModel for Dagger from an OrderUseCase and a PostExecutionThread. The providers
 * are stored at construction and resolved only inside get. get fetches one value from each
 * provider and passes them through newInstance into the view model's constructor.
 */
package com.alvanex.app.features.order;

import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<OrderUseCase> useCaseProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrderViewModel_Factory(Provider<OrderUseCase> useCaseProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.useCaseProvider = useCaseProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OrderViewModel get() {
    // The use case comes first and then the thread, matching the view model constructor's
    // parameter order.
    return newInstance(useCaseProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without resolving them.
   */
  public static OrderViewModel_Factory create(Provider<OrderUseCase> useCaseProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OrderViewModel_Factory(useCaseProvider, postExecutionThreadProvider);
  }

  public static OrderViewModel newInstance(OrderUseCase useCase,
      PostExecutionThread postExecutionThread) {
    return new OrderViewModel(useCase, postExecutionThread);
  }
}
