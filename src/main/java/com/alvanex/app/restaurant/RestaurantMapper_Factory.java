/*
 * Gives Dagger RestaurantMapper objects that need no dependencies. The create method always
 * returns the one factory that InstanceHolder builds, and every get makes a new mapper through
 * newInstance.
 */
package com.alvanex.app.restaurant;

import dagger.internal.Factory;

public final class RestaurantMapper_Factory implements Factory<RestaurantMapper> {
  @Override
  public RestaurantMapper get() {
    return newInstance();
  }

  public static RestaurantMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestaurantMapper newInstance() {
    return new RestaurantMapper();
  }

  /**
   * The holder is initialised by the JVM only when create first touches it, which builds the
   * shared factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final RestaurantMapper_Factory INSTANCE = new RestaurantMapper_Factory();
  }
}
