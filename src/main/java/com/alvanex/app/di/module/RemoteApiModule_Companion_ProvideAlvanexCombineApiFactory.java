/*
 * Dagger Factory for CombineRestApi. It needs no dependencies, so create returns one shared
 * instance, and each get call asks RemoteApiModule.Companion for the value and null-checks it.
 */
package com.alvanex.app.di.module;

import com.alvanex.app.restapi.CombineRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory implements Factory<CombineRestApi> {
  @Override
  public CombineRestApi get() {
    return provideAlvanexCombineApi();
  }

  public static RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CombineRestApi provideAlvanexCombineApi() {
    return Preconditions.checkNotNull(RemoteApiModule.Companion.provideAlvanexCombineApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: INSTANCE is built the first time create touches this class, and JVM class
   * initialization ensures that happens only once.
   */
  private static final class InstanceHolder {
    private static final RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory INSTANCE = new RemoteApiModule_Companion_ProvideAlvanexCombineApiFactory();
  }
}
