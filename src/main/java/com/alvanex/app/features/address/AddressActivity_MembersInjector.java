/*
 * Fills AddressActivity's addressViewModel field when Dagger injects the activity. injectMembers
 * resolves the provider and delegates to the static setter.
 */
package com.alvanex.app.features.address;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<AddressViewModel> addressViewModelProvider;

  public AddressActivity_MembersInjector(Provider<AddressViewModel> addressViewModelProvider) {
    this.addressViewModelProvider = addressViewModelProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider<AddressViewModel> addressViewModelProvider) {
    return new AddressActivity_MembersInjector(addressViewModelProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    injectAddressViewModel(instance, addressViewModelProvider.get());
  }

  public static void injectAddressViewModel(
      AddressActivity instance, AddressViewModel addressViewModel) {
    // The field is assigned directly, so it must be visible from this package. The value is stored
    // as given, with no null check.
    instance.addressViewModel = addressViewModel;
  }
}
