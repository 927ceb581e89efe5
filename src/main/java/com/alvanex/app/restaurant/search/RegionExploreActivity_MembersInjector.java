/*
 * Sets the viewModel field of a RegionExploreActivity from a RestaurantSearchViewModel provider.
 * injectMembers fetches one view model per call and the static injectViewModel assigns it.
 * RestaurantSearchActivity is injected with the same view-model type.
 */
package com.alvanex.app.restaurant.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionExploreActivity_MembersInjector implements MembersInjector<RegionExploreActivity> {
  private final Provider<RestaurantSearchViewModel> viewModelProvider;

  public RegionExploreActivity_MembersInjector(
      Provider<RestaurantSearchViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RegionExploreActivity> create(
      Provider<RestaurantSearchViewModel> viewModelProvider) {
    return new RegionExploreActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RegionExploreActivity instance) {
    // The only field set here is the view model, since unlike the fragment injectors there is no
    // Android injector to fill.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(RegionExploreActivity instance,
      RestaurantSearchViewModel viewModel) {
    // The field is written from outside its class, so it cannot be private.
    instance.viewModel = viewModel;
  }
}
