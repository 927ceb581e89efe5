/*
 * Creates PaymentUseCase for Dagger from a RestaurantRemote, a CombineRestApi and a
 * PostExecutionThread. The providers are stored when the factory is built and resolved only inside
 * get, which takes one value from each and forwards them through newInstance. newInstance mirrors
 * the constructor's parameter order, so create and the constructor take the providers in that same
 * order.
 */
package com.alvanex.app.features.payment;

import com.alvanex.app.restapi.CombineRestApi;
import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentUseCase_Factory implements Factory<PaymentUseCase> {
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<CombineRestApi> combineRepositoryProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<CombineRestApi> combineRepositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.combineRepositoryProvider = combineRepositoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PaymentUseCase get() {
    // Each call yields a new PaymentUseCase. Its three dependencies are shared only if their
    // providers return cached instances.
    return newInstance(repositoryProvider.get(), combineRepositoryProvider.get(), 
        postExecutionThreadProvider.get());
  }

  public static PaymentUseCase_Factory create(Provider<RestaurantRemote> repositoryProvider,
      Provider<CombineRestApi> combineRepositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentUseCase_Factory(repositoryProvider, combineRepositoryProvider, 
        postExecutionThreadProvider);
  }

  /**
   * Builds a PaymentUseCase from values that are already resolved, bypassing the providers.
   */
  public static PaymentUseCase newInstance(RestaurantRemote repository,
      CombineRestApi combineRepository, PostExecutionThread postExecutionThread) {
    return new PaymentUseCase(repository, combineRepository, postExecutionThread);
  }
}
