/*
 * Fills the viewModel field of a CouponActivity. Each injectMembers call pulls one CouponViewModel
 * from the stored provider and hands it to the static injectViewModel.
 */
package com.alvanex.app.features.coupon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
  private final Provider<CouponViewModel> viewModelProvider;

  public CouponActivity_MembersInjector(Provider<CouponViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CouponActivity> create(Provider<CouponViewModel> viewModelProvider) {
    return new CouponActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CouponActivity instance) {
    // The provider is asked again on every injection, so reinjecting an activity may replace its
    // view model with a different object.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CouponActivity instance, CouponViewModel viewModel) {
    // Plain field write with no checks; the field must be visible within this package.
    instance.viewModel = viewModel;
  }
}
