package com.alvanex.app.di.module.ui;

import com.alvanex.app.features.address.AddressActivity;
import com.alvanex.app.features.address.AddressViewModel;
import com.alvanex.app.features.address.AddressViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AddressViewModel through ActivityInjectModel. Nothing is cached, so every get() calls
 * the module method again and may return a new instance.
 */
public final class ActivityInjectModel_ProvideAddressViewModelFactory implements Factory<AddressViewModel> {
  private final ActivityInjectModel module;

  /**
   * Typed as AddressViewModelFactory, not the ViewModelProvider.Factory the sibling factories
   * take.
   */
  private final Provider<AddressViewModelFactory> factoryProvider;

  private final Provider<AddressActivity> targetProvider;

  public ActivityInjectModel_ProvideAddressViewModelFactory(ActivityInjectModel module,
      Provider<AddressViewModelFactory> factoryProvider, Provider<AddressActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  /**
   * Both providers are resolved on every call, the factory first and then the target.
   */
  @Override
  public AddressViewModel get() {
    return provideAddressViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static ActivityInjectModel_ProvideAddressViewModelFactory create(ActivityInjectModel module,
      Provider<AddressViewModelFactory> factoryProvider, Provider<AddressActivity> targetProvider) {
    return new ActivityInjectModel_ProvideAddressViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static AddressViewModel provideAddressViewModel(ActivityInjectModel instance,
      AddressViewModelFactory factory, AddressActivity target) {
    return Preconditions.checkNotNull(instance.provideAddressViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
