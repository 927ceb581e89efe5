/*
 * Gives Dagger RestaurantPickupViewModel objects built with no arguments. The create method always
 * returns the single factory that InstanceHolder makes lazily, and every get constructs a new view
 * model. This class differs from the RestaurantViewModel that RestaurantPickupFragment receives.
 */
package com.alvanex.app.restaurant.home;

import dagger.internal.Factory;

public final class RestaurantPickupViewModel_Factory implements Factory<RestaurantPickupViewModel> {
  @Override
  public RestaurantPickupViewModel get() {
    return newInstance();
  }

  public static RestaurantPickupViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestaurantPickupViewModel newInstance() {
    return new RestaurantPickupViewModel();
  }

  private static final class InstanceHolder {
    private static final RestaurantPickupViewModel_Factory INSTANCE = new RestaurantPickupViewModel_Factory();
  }
}
