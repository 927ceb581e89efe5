/*
 * Builds the restaurant ViewModel for Dagger by calling ViewModelModule.provideRestaurantViewModel
 * with a PostExecutionThread, a RestaurantUseCase and an AddressDao. Each get() resolves the three
 * providers and passes their values, with the stored module, to the static helper. The helper
 * throws if the module returns null. The helper can also be called directly with values that are
 * already resolved, which bypasses the providers.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.restaurant.RestaurantUseCase;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideRestaurantViewModelFactory
    implements Factory<ViewModel> {
  private final ViewModelModule module;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<RestaurantUseCase> useCaseProvider;

  private final Provider<AddressDao> addressDaoProvider;

  public ViewModelModule_ProvideRestaurantViewModelFactory(
      ViewModelModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RestaurantUseCase> useCaseProvider,
      Provider<AddressDao> addressDaoProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.useCaseProvider = useCaseProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  @Override
  public ViewModel get() {
    // The values are passed in the module method's parameter order: thread, use case, DAO. The
    // providers are resolved left to right, so any work done while resolving them happens in that
    // order.
    return provideRestaurantViewModel(
        module,
        postExecutionThreadProvider.get(),
        useCaseProvider.get(),
        addressDaoProvider.get());
  }

  public static ViewModelModule_ProvideRestaurantViewModelFactory create(
      ViewModelModule module,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RestaurantUseCase> useCaseProvider,
      Provider<AddressDao> addressDaoProvider) {
    return new ViewModelModule_ProvideRestaurantViewModelFactory(
        module, postExecutionThreadProvider, useCaseProvider, addressDaoProvider);
  }

  public static ViewModel provideRestaurantViewModel(
      ViewModelModule instance,
      PostExecutionThread thread,
      RestaurantUseCase ruc,
      AddressDao dao) {
    // If the module method returns null, this throws instead of handing null back to get().
    return Preconditions.checkNotNull(
        instance.provideRestaurantViewModel(thread, ruc, dao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
