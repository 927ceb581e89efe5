/*
 * Dependency-free Dagger Factory for AuthRestApi. create returns a single lazily built instance,
 * and get calls RemoteApiModule.Companion.provideAuthRestApi each time and rejects a null result.
 */
package com.alvanex.app.di.module;

import com.alvanex.app.restapi.AuthRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteApiModule_Companion_ProvideAuthRestApiFactory implements Factory<AuthRestApi> {
  @Override
  public AuthRestApi get() {
    return provideAuthRestApi();
  }

  public static RemoteApiModule_Companion_ProvideAuthRestApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthRestApi provideAuthRestApi() {
    // A null from the module method throws a NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(RemoteApiModule.Companion.provideAuthRestApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built on first access to create through class initialization, so every caller shares this one
   * factory.
   */
  private static final class InstanceHolder {
    private static final RemoteApiModule_Companion_ProvideAuthRestApiFactory INSTANCE = new RemoteApiModule_Companion_ProvideAuthRestApiFactory();
  }
}
