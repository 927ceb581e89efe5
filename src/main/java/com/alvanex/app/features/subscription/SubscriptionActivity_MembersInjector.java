/*
 * Sets three fields on a SubscriptionActivity: its view model, mapper and payment use case, each
 * taken from its own provider. The providers are captured once at construction and never replaced.
 * Each injectMembers call gets a value from every provider in a fixed order (view model, then
 * mapper, then payment use case) and writes the results straight into the activity's
 * package-visible fields. The static inject methods perform the same assignments with values
 * supplied by the caller.
 */
package com.alvanex.app.features.subscription;

import com.alvanex.app.features.payment.PaymentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  private final Provider<SubscriptionMapper> mapperProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public SubscriptionActivity_MembersInjector(
      Provider<SubscriptionViewModel> subscriptionViewModelProvider,
      Provider<SubscriptionMapper> mapperProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.subscriptionViewModelProvider = subscriptionViewModelProvider;
    this.mapperProvider = mapperProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<SubscriptionViewModel> subscriptionViewModelProvider,
      Provider<SubscriptionMapper> mapperProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new SubscriptionActivity_MembersInjector(subscriptionViewModelProvider, mapperProvider, paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // Each get runs just before its own assignment. If a later provider throws, the fields already
    // set stay set and the remaining ones are left untouched.
    injectSubscriptionViewModel(instance, subscriptionViewModelProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
  }

  public static void injectSubscriptionViewModel(SubscriptionActivity instance,
      SubscriptionViewModel subscriptionViewModel) {
    instance.subscriptionViewModel = subscriptionViewModel;
  }

  public static void injectMapper(SubscriptionActivity instance, SubscriptionMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectPaymentUseCase(SubscriptionActivity instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }
}
