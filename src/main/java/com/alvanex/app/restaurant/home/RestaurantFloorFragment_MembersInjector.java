/*
 * Injects a RestaurantFloorFragment in two steps. First it sets the DispatchingAndroidInjector
 * that the DaggerFragment base class keeps, through DaggerFragment_MembersInjector. Then it sets
 * the fragment's own RestaurantViewModel field. Both values come from providers stored at
 * construction and are fetched anew on each injectMembers call.
 */
package com.alvanex.app.restaurant.home;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RestaurantFloorFragment_MembersInjector implements MembersInjector<RestaurantFloorFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RestaurantViewModel> restaurantViewModelProvider;

  public RestaurantFloorFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RestaurantViewModel> restaurantViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.restaurantViewModelProvider = restaurantViewModelProvider;
  }

  public static MembersInjector<RestaurantFloorFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RestaurantViewModel> restaurantViewModelProvider) {
    return new RestaurantFloorFragment_MembersInjector(androidInjectorProvider, restaurantViewModelProvider);
  }

  @Override
  public void injectMembers(RestaurantFloorFragment instance) {
    // The base-class member is set before the subclass field, following the superclass-first order
    // in which Dagger injects members.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRestaurantViewModel(instance, restaurantViewModelProvider.get());
  }

  public static void injectRestaurantViewModel(RestaurantFloorFragment instance,
      RestaurantViewModel restaurantViewModel) {
    // The field is assigned directly from another class, so in RestaurantFloorFragment it must
    // have at least package access.
    instance.restaurantViewModel = restaurantViewModel;
  }
}
