/*
 * Constructs PaymentViewModel for Dagger from a PostExecutionThread, a SubscriptionUseCase and a
 * PaymentUseCase. get fetches one value from each stored provider and passes them through
 * newInstance into the view model constructor. Unlike the order view model factory, the thread
 * comes first here, matching this view model's parameter order.
 */
package com.alvanex.app.features.payment;

import com.alvanex.app.features.subscription.SubscriptionUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionUseCase> subscriptionUseCaseProvider;

  private final Provider<PaymentUseCase> useCaseProvider;

  public PaymentViewModel_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionUseCase> subscriptionUseCaseProvider,
      Provider<PaymentUseCase> useCaseProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The three parameter types all differ, so passing providers in the wrong order fails to
    // compile instead of wiring the wrong dependency.
    return newInstance(postExecutionThreadProvider.get(), subscriptionUseCaseProvider.get(), 
        useCaseProvider.get());
  }

  /**
   * Wraps the three providers without resolving them. Resolution happens on each get call.
   */
  public static PaymentViewModel_Factory create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionUseCase> subscriptionUseCaseProvider,
      Provider<PaymentUseCase> useCaseProvider) {
    return new PaymentViewModel_Factory(postExecutionThreadProvider, subscriptionUseCaseProvider, 
        useCaseProvider);
  }

  /**
   * Builds a PaymentViewModel directly from resolved values, skipping the providers.
   */
  public static PaymentViewModel newInstance(PostExecutionThread postExecutionThread,
      SubscriptionUseCase subscriptionUseCase, PaymentUseCase useCase) {
    return new PaymentViewModel(postExecutionThread, subscriptionUseCase, useCase);
  }
}
