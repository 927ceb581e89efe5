/*
 * Injects a PaymentCardActivity with the same two dependencies used for PaymentActivity, a
 * PaymentViewModel and a PaymentUseCase, through direct field assignment. injectMembers pulls one
 * value from each provider and passes it to the matching static setter. The setters can be used
 * alone to set one field.
 */
package com.alvanex.app.features.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCardActivity_MembersInjector implements MembersInjector<PaymentCardActivity> {
  private final Provider<PaymentViewModel> paymentViewModelProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public PaymentCardActivity_MembersInjector(Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.paymentViewModelProvider = paymentViewModelProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static MembersInjector<PaymentCardActivity> create(
      Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new PaymentCardActivity_MembersInjector(paymentViewModelProvider, paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentCardActivity instance) {
    // The view model is set first and then the use case. Both fields are overwritten if injection
    // runs again on the same activity.
    injectPaymentViewModel(instance, paymentViewModelProvider.get());
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
  }

  public static void injectPaymentViewModel(PaymentCardActivity instance,
      PaymentViewModel paymentViewModel) {
    // Because this assigns the field directly, paymentViewModel must be accessible from this
    // package.
    instance.paymentViewModel = paymentViewModel;
  }

  public static void injectPaymentUseCase(PaymentCardActivity instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }
}
