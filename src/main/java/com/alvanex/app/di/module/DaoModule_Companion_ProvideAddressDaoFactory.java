/*
 * Dagger Factory that supplies an AddressDao: get pulls the Application from contextProvider and
 * passes it to DaoModule.Companion.provideAddressDao. The class keeps no AddressDao between calls,
 * so each get call invokes the module method again.
 */
package com.alvanex.app.di.module;

import android.app.Application;

import com.alvanex.app.features.address.AddressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_Companion_ProvideAddressDaoFactory implements Factory<AddressDao> {
  private final Provider<Application> contextProvider;

  public DaoModule_Companion_ProvideAddressDaoFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressDao get() {
    return provideAddressDao(contextProvider.get());
  }

  public static DaoModule_Companion_ProvideAddressDaoFactory create(
      Provider<Application> contextProvider) {
    return new DaoModule_Companion_ProvideAddressDaoFactory(contextProvider);
  }

  public static AddressDao provideAddressDao(Application context) {
    // Turns a null result from the module into a NullPointerException with this message, because
    // the provided type is not declared nullable.
    return Preconditions.checkNotNull(DaoModule.Companion.provideAddressDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
