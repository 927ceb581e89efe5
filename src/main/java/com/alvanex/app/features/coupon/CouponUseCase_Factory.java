/*
 * Creates CouponUseCase objects from two providers, one for a RestaurantRemote and one for a
 * PostExecutionThread. The constructor stores them, create wraps that constructor, and get fetches
 * one value from each provider and passes both to newInstance, which calls the CouponUseCase
 * constructor.
 */
package com.alvanex.app.features.coupon;

import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponUseCase_Factory implements Factory<CouponUseCase> {
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CouponUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CouponUseCase get() {
    // Both providers are queried on every call, repository first, and the results are passed in
    // that same order, so each get yields a new use case.
    return newInstance(repositoryProvider.get(), postExecutionThreadProvider.get());
  }

  public static CouponUseCase_Factory create(Provider<RestaurantRemote> repositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CouponUseCase_Factory(repositoryProvider, postExecutionThreadProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers; the argument order must
   * match the CouponUseCase constructor.
   */
  public static CouponUseCase newInstance(RestaurantRemote repository,
      PostExecutionThread postExecutionThread) {
    return new CouponUseCase(repository, postExecutionThread);
  }
}
