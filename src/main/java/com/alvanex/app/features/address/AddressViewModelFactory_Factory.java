/*
 * Dagger factory that supplies AddressViewModelFactory: get reads an AddressDao from the provider
 * passed to create or to the constructor and hands it to newInstance.
 */
package com.alvanex.app.features.address;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewModelFactory_Factory implements Factory<AddressViewModelFactory> {
  /**
   * The provider is kept instead of a DAO, so the DAO is fetched on each get rather than when this
   * factory is built.
   */
  private final Provider<AddressDao> dataSourceProvider;

  public AddressViewModelFactory_Factory(Provider<AddressDao> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AddressViewModelFactory get() {
    // Every call builds a new AddressViewModelFactory. Only the DAO can be shared, through its
    // provider.
    return newInstance(dataSourceProvider.get());
  }

  public static AddressViewModelFactory_Factory create(
      Provider<AddressDao> dataSourceProvider) {
    return new AddressViewModelFactory_Factory(dataSourceProvider);
  }

  /**
   * Lets callers that already hold an AddressDao build the factory without a provider.
   */
  public static AddressViewModelFactory newInstance(AddressDao dataSource) {
    return new AddressViewModelFactory(dataSource);
  }
}
