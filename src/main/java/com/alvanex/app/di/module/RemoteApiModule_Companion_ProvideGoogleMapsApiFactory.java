/*
 * Supplies GoogleMapsRestApi to Dagger without any input providers. create hands out one shared
 * factory from a lazy holder, and each get call asks
 * RemoteApiModule.Companion.provideGoogleMapsApi for the value and null-checks it.
 */
package com.alvanex.app.di.module;

import com.alvanex.app.restapi.GoogleMapsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteApiModule_Companion_ProvideGoogleMapsApiFactory implements Factory<GoogleMapsRestApi> {
  @Override
  public GoogleMapsRestApi get() {
    return provideGoogleMapsApi();
  }

  public static RemoteApiModule_Companion_ProvideGoogleMapsApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleMapsRestApi provideGoogleMapsApi() {
    // The binding is non-nullable, so a null from the module ends in a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(RemoteApiModule.Companion.provideGoogleMapsApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this nested class once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final RemoteApiModule_Companion_ProvideGoogleMapsApiFactory INSTANCE = new RemoteApiModule_Companion_ProvideGoogleMapsApiFactory();
  }
}
