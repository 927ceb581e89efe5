/*
 * Injects CheckoutActivity's four dependencies: the checkout ViewModel, the menu group ViewModel,
 * the mapper and the payment use case. It resolves one provider for each and writes the result
 * straight into the activity's fields. injectMembers sets them in a fixed order, each through a
 * static setter that can also be called on its own. The fields must be visible from this package,
 * and none of the assignments checks for null.
 */
package com.alvanex.app.features.checkout;

import com.alvanex.app.features.menu.MenuGroupViewModel;
import com.alvanex.app.features.payment.PaymentUseCase;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<CheckoutViewModel> checkoutViewModelProvider;

  private final Provider<MenuGroupViewModel> menuGroupViewModelProvider;

  private final Provider<CheckoutMapper> checkoutMapperProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public CheckoutActivity_MembersInjector(
      Provider<CheckoutViewModel> checkoutViewModelProvider,
      Provider<MenuGroupViewModel> menuGroupViewModelProvider,
      Provider<CheckoutMapper> checkoutMapperProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.checkoutViewModelProvider = checkoutViewModelProvider;
    this.menuGroupViewModelProvider = menuGroupViewModelProvider;
    this.checkoutMapperProvider = checkoutMapperProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<CheckoutViewModel> checkoutViewModelProvider,
      Provider<MenuGroupViewModel> menuGroupViewModelProvider,
      Provider<CheckoutMapper> checkoutMapperProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new CheckoutActivity_MembersInjector(
        checkoutViewModelProvider,
        menuGroupViewModelProvider,
        checkoutMapperProvider,
        paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Each provider is resolved just before its own assignment. If one provider throws, the fields
    // set earlier stay assigned and the later ones stay unset.
    injectCheckoutViewModel(instance, checkoutViewModelProvider.get());
    injectMenuGroupViewModel(instance, menuGroupViewModelProvider.get());
    injectCheckoutMapper(instance, checkoutMapperProvider.get());
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
  }

  public static void injectCheckoutViewModel(
      CheckoutActivity instance, CheckoutViewModel checkoutViewModel) {
    instance.checkoutViewModel = checkoutViewModel;
  }

  /**
   * The qualifier marks this field as taking the MenuGroupViewModel bound under the name
   * "CheckoutGroupViewModel", so menuGroupViewModelProvider is expected to come from that named
   * binding rather than an unqualified one.
   */
  @Named("CheckoutGroupViewModel")
  public static void injectMenuGroupViewModel(
      CheckoutActivity instance, MenuGroupViewModel menuGroupViewModel) {
    instance.menuGroupViewModel = menuGroupViewModel;
  }

  public static void injectCheckoutMapper(
      CheckoutActivity instance, CheckoutMapper checkoutMapper) {
    instance.checkoutMapper = checkoutMapper;
  }

  public static void injectPaymentUseCase(
      CheckoutActivity instance, PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }
}
