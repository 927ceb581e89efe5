/*
 * Injects a SubscriptionUpdateActivity with a SubscriptionViewModel, a SubscriptionMapper and a
 * PaymentUseCase, the same three dependencies used for SubscriptionActivity. Provider references
 * are fixed when the injector is constructed. Every injectMembers call requests a value from each
 * provider in turn and assigns it to the matching field on the given activity. The static setters
 * make that single assignment when a value is already at hand.
 */
package com.alvanex.app.features.subscription;

import com.alvanex.app.features.payment.PaymentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionUpdateActivity_MembersInjector implements MembersInjector<SubscriptionUpdateActivity> {
  /**
   * The provider fields are final, so one injector always draws from the same three sources for
   * every activity it handles.
   */
  private final Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  private final Provider<SubscriptionMapper> mapperProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public SubscriptionUpdateActivity_MembersInjector(
      Provider<SubscriptionViewModel> subscriptionViewModelProvider,
      Provider<SubscriptionMapper> mapperProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.subscriptionViewModelProvider = subscriptionViewModelProvider;
    this.mapperProvider = mapperProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static MembersInjector<SubscriptionUpdateActivity> create(
      Provider<SubscriptionViewModel> subscriptionViewModelProvider,
      Provider<SubscriptionMapper> mapperProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new SubscriptionUpdateActivity_MembersInjector(subscriptionViewModelProvider, mapperProvider, paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(SubscriptionUpdateActivity instance) {
    // The view model is obtained first, then the mapper, then the payment use case. An exception
    // from any get stops injection and leaves the later fields as they were.
    injectSubscriptionViewModel(instance, subscriptionViewModelProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
  }

  public static void injectSubscriptionViewModel(SubscriptionUpdateActivity instance,
      SubscriptionViewModel subscriptionViewModel) {
    instance.subscriptionViewModel = subscriptionViewModel;
  }

  public static void injectMapper(SubscriptionUpdateActivity instance,
      SubscriptionMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectPaymentUseCase(SubscriptionUpdateActivity instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }
}
