/*
 * Dagger Factory with no dependencies that yields RestaurantRestApi values. create always returns
 * the same lazily created instance, while get and the static provide method delegate to
 * RemoteApiModule.Companion.provideRestaurantRestApi on every call.
 */
package com.alvanex.app.di.module;

import com.alvanex.app.restapi.RestaurantRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteApiModule_Companion_ProvideRestaurantRestApiFactory implements Factory<RestaurantRestApi> {
  @Override
  public RestaurantRestApi get() {
    return provideRestaurantRestApi();
  }

  public static RemoteApiModule_Companion_ProvideRestaurantRestApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestaurantRestApi provideRestaurantRestApi() {
    // The module's result is null-checked here, so callers of get never receive null; a null
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(RemoteApiModule.Companion.provideRestaurantRestApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: the shared factory is created only when create first loads this class.
   */
  private static final class InstanceHolder {
    private static final RemoteApiModule_Companion_ProvideRestaurantRestApiFactory INSTANCE = new RemoteApiModule_Companion_ProvideRestaurantRestApiFactory();
  }
}
