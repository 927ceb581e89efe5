/*
 * Builds SubscriptionUseCase objects from three collaborators: a RestaurantRemote passed as the
 * repository, an AuthUseCase and a PostExecutionThread. The factory holds providers rather than
 * instances. Each get call asks every provider for a value and passes the three results, in that
 * order, to the use case constructor through newInstance. No result is cached, so repeated get
 * calls give separate use case objects.
 */
package com.alvanex.app.features.subscription;

import com.alvanex.app.features.login.repository.AuthUseCase;
import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionUseCase_Factory implements Factory<SubscriptionUseCase> {
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SubscriptionUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<AuthUseCase> authUseCaseProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SubscriptionUseCase get() {
    // The providers are resolved left to right when get is called, not when the factory is
    // created.
    return newInstance(repositoryProvider.get(), authUseCaseProvider.get(), postExecutionThreadProvider.get());
  }

  public static SubscriptionUseCase_Factory create(
      Provider<RestaurantRemote> repositoryProvider, Provider<AuthUseCase> authUseCaseProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SubscriptionUseCase_Factory(repositoryProvider, authUseCaseProvider, postExecutionThreadProvider);
  }

  /**
   * Lets a caller that already holds all three objects construct the use case directly and skip
   * the providers.
   */
  public static SubscriptionUseCase newInstance(RestaurantRemote repository,
      AuthUseCase authUseCase, PostExecutionThread postExecutionThread) {
    return new SubscriptionUseCase(repository, authUseCase, postExecutionThread);
  }
}
