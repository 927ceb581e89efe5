/*
 * Sets the viewModel field of a RestaurantSearchActivity from a RestaurantSearchViewModel
 * provider. The constructor and create keep the provider, injectMembers fetches a value, and the
 * static injectViewModel assigns it.
 */
package com.alvanex.app.restaurant.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantSearchActivity_MembersInjector implements MembersInjector<RestaurantSearchActivity> {
  private final Provider<RestaurantSearchViewModel> viewModelProvider;

  public RestaurantSearchActivity_MembersInjector(
      Provider<RestaurantSearchViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RestaurantSearchActivity> create(
      Provider<RestaurantSearchViewModel> viewModelProvider) {
    return new RestaurantSearchActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RestaurantSearchActivity instance) {
    // Whether this activity and RegionExploreActivity share one view model depends only on how the
    // provider's binding is scoped, because a new value is requested on every call.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(RestaurantSearchActivity instance,
      RestaurantSearchViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
