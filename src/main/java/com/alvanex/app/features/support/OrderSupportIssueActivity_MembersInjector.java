/*
 * Assigns an OrderSupportViewModel to the supportViewModel field of an OrderSupportIssueActivity.
 * The view model comes through a provider captured when the injector is created. injectMembers
 * pulls a value from that provider for each activity it is handed.
 */
package com.alvanex.app.features.support;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSupportIssueActivity_MembersInjector implements MembersInjector<OrderSupportIssueActivity> {
  private final Provider<OrderSupportViewModel> supportViewModelProvider;

  public OrderSupportIssueActivity_MembersInjector(
      Provider<OrderSupportViewModel> supportViewModelProvider) {
    this.supportViewModelProvider = supportViewModelProvider;
  }

  public static MembersInjector<OrderSupportIssueActivity> create(
      Provider<OrderSupportViewModel> supportViewModelProvider) {
    return new OrderSupportIssueActivity_MembersInjector(supportViewModelProvider);
  }

  @Override
  public void injectMembers(OrderSupportIssueActivity instance) {
    // Delegates to the static setter, so provider-based injection and direct assignment share one
    // path.
    injectSupportViewModel(instance, supportViewModelProvider.get());
  }

  public static void injectSupportViewModel(OrderSupportIssueActivity instance,
      OrderSupportViewModel supportViewModel) {
    instance.supportViewModel = supportViewModel;
  }
}
