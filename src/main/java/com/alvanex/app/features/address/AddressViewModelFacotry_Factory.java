package com.alvanex.app.features.address;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewModelFacotry_Factory implements Factory<AddressViewModelFacotry> {
  private final Provider<AddressDao> dataSourceProvider;

  public AddressViewModelFacotry_Factory(Provider<AddressDao> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddressViewModelFacotry get() {
    // Every call builds a new AddressViewModelFacotry. Only the DAO can be shared, through its
    // provider.
    return newInstance(dataSourceProvider.get());
  }

  public static AddressViewModelFacotry_Factory create(
      Provider<AddressDao> dataSourceProvider) {
    return new AddressViewModelFacotry_Factory(dataSourceProvider);
  }

  /**
   * Lets callers that already hold an AddressDao build the factory without a provider.
   */
  public static AddressViewModelFacotry newInstance(AddressDao dataSource) {
    return new AddressViewModelFacotry(dataSource);
  }
}
