/*
 * Injects a RestaurantPickupFragment the same way the floor fragment is injected. It first sets
 * the base DaggerFragment's DispatchingAndroidInjector, then the RestaurantViewModel field. Here
 * the view-model field carries a name qualifier, so the provider passed in must come from the
 * RestaurantViewModel binding registered under that name, not the unqualified one.
 */
package com.alvanex.app.restaurant.home;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class RestaurantPickupFragment_MembersInjector implements MembersInjector<RestaurantPickupFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RestaurantViewModel> restaurantViewModelProvider;

  public RestaurantPickupFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RestaurantViewModel> restaurantViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.restaurantViewModelProvider = restaurantViewModelProvider;
  }

  public static MembersInjector<RestaurantPickupFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RestaurantViewModel> restaurantViewModelProvider) {
    return new RestaurantPickupFragment_MembersInjector(androidInjectorProvider, restaurantViewModelProvider);
  }

  @Override
  public void injectMembers(RestaurantPickupFragment instance) {
    // The base-class injector is set first, then the qualified view model, each taken anew from
    // its provider on every call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRestaurantViewModel(instance, restaurantViewModelProvider.get());
  }

  @Named("RestaurantViewModelForPickup")
  public static void injectRestaurantViewModel(RestaurantPickupFragment instance,
      RestaurantViewModel restaurantViewModel) {
    instance.restaurantViewModel = restaurantViewModel;
  }
}
