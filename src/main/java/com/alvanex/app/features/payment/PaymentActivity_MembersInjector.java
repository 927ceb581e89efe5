/*
 * Injects a PaymentActivity's view model and payment use case by assigning its fields directly.
 * injectMembers resolves each provider once and delegates to the per-field static setters. Those
 * setters can also be called on their own with values that are already built.
 */
package com.alvanex.app.features.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<PaymentViewModel> paymentViewModelProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public PaymentActivity_MembersInjector(Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.paymentViewModelProvider = paymentViewModelProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface without resolving either provider.
   */
  public static MembersInjector<PaymentActivity> create(
      Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new PaymentActivity_MembersInjector(paymentViewModelProvider, paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // The view model is assigned before the use case. Each injectMembers call fetches new values
    // from both providers, so the activity gets the same instances across calls only if those
    // providers are scoped.
    injectPaymentViewModel(instance, paymentViewModelProvider.get());
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
  }

  public static void injectPaymentViewModel(PaymentActivity instance,
      PaymentViewModel paymentViewModel) {
    instance.paymentViewModel = paymentViewModel;
  }

  public static void injectPaymentUseCase(PaymentActivity instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }
}
