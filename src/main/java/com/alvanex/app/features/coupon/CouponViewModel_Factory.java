/*
 * Creates CouponViewModel objects. get takes a PostExecutionThread and a CouponUseCase from the
 * stored providers and passes them, thread first, to newInstance, which calls the view model
 * constructor.
 */
package com.alvanex.app.features.coupon;

import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CouponUseCase> useCaseProvider;

  public CouponViewModel_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CouponUseCase> useCaseProvider) {
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CouponViewModel get() {
    // Asking useCaseProvider may run its own factory, such as CouponUseCase_Factory.get, so one
    // call here can build a full chain of new objects.
    return newInstance(postExecutionThreadProvider.get(), useCaseProvider.get());
  }

  public static CouponViewModel_Factory create(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CouponUseCase> useCaseProvider) {
    return new CouponViewModel_Factory(postExecutionThreadProvider, useCaseProvider);
  }

  /**
   * The parameter order (thread, then use case) mirrors the constructor; swapping it would not
   * compile, since the types differ.
   */
  public static CouponViewModel newInstance(PostExecutionThread postExecutionThread,
      CouponUseCase useCase) {
    return new CouponViewModel(postExecutionThread, useCase);
  }
}
