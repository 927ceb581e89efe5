/*
 * Dagger members injector that assigns the application's androidInjector field from a provider.
 */
package com.alvanex.app;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class AlvanexApplication_MembersInjector implements MembersInjector<AlvanexApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public AlvanexApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<AlvanexApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new AlvanexApplication_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(AlvanexApplication instance) {
    // The provider is queried on every call, so the instance assigned depends on how the
    // provider's binding is scoped.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Static, so a caller holding a ready injector can assign it without a provider. It writes the
   * property's field directly, which requires the Kotlin property to remain non-private.
   */
  public static void injectAndroidInjector(AlvanexApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
