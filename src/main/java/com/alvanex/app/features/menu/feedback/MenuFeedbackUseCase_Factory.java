/*
 * Supplies MenuFeedbackUseCase instances from a RestaurantRemote provider and a
 * PostExecutionThread provider; get() resolves both on each call and passes them to the
 * constructor through newInstance. Unlike MenuUseCase, no MenuMapper is involved.
 */
package com.alvanex.app.features.menu.feedback;

import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuFeedbackUseCase_Factory implements Factory<MenuFeedbackUseCase> {
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MenuFeedbackUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MenuFeedbackUseCase get() {
    // The repository is resolved before the thread, and a failure in either stops construction and
    // propagates out of get().
    return newInstance(repositoryProvider.get(), postExecutionThreadProvider.get());
  }

  public static MenuFeedbackUseCase_Factory create(
      Provider<RestaurantRemote> repositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // create only stores the providers without calling them.
    return new MenuFeedbackUseCase_Factory(repositoryProvider, postExecutionThreadProvider);
  }

  public static MenuFeedbackUseCase newInstance(RestaurantRemote repository,
      PostExecutionThread postExecutionThread) {
    return new MenuFeedbackUseCase(repository, postExecutionThread);
  }
}
