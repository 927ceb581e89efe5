/*
 * Builds the address screen's ViewModel through ViewModelModule.provideAddressViewModel, feeding
 * it an AddressDao taken from a provider. The result is typed as the base ViewModel class, so a
 * caller that needs the concrete type must cast it. get() reads the provider and calls the module
 * on every call. A null from the module becomes a NullPointerException carrying the fixed message.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.address.AddressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideAddressViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Source of the data-access object passed to the module on each get().
   */
  private final Provider<AddressDao> addressDaoProvider;

  public ViewModelModule_ProvideAddressViewModelFactory(ViewModelModule module,
      Provider<AddressDao> addressDaoProvider) {
    this.module = module;
    this.addressDaoProvider = addressDaoProvider;
  }

  /**
   * Each call produces whatever the module returns for a fresh provider read. Reuse across calls
   * depends only on the module and provider.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(
        module.provideAddressViewModel(addressDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelModule_ProvideAddressViewModelFactory create(ViewModelModule module,
      Provider<AddressDao> addressDaoProvider) {
    return new ViewModelModule_ProvideAddressViewModelFactory(module, addressDaoProvider);
  }

  /**
   * Static variant taking the dao directly, with the same non-null rule.
   */
  public static ViewModel provideAddressViewModel(ViewModelModule module, AddressDao dao) {
    return Preconditions.checkNotNull(
        module.provideAddressViewModel(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
