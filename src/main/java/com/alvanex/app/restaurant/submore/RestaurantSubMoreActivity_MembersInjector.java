/*
 * Member injector for RestaurantSubMoreActivity. It holds a Provider for the view model and, on
 * injectMembers, fetches one instance and assigns it to the activity's viewModel field. The static
 * injectViewModel lets other injection code set the field directly from an instance it already
 * has.
 */
package com.alvanex.app.restaurant.submore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantSubMoreActivity_MembersInjector implements MembersInjector<RestaurantSubMoreActivity> {
  private final Provider<RestaurantSubmoreViewModel> viewModelProvider;

  public RestaurantSubMoreActivity_MembersInjector(
      Provider<RestaurantSubmoreViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RestaurantSubMoreActivity> create(
      Provider<RestaurantSubmoreViewModel> viewModelProvider) {
    return new RestaurantSubMoreActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RestaurantSubMoreActivity instance) {
    // get() runs on every injection, so whether activities share a view model depends on how the
    // provider's binding is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(RestaurantSubMoreActivity instance,
      RestaurantSubmoreViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
