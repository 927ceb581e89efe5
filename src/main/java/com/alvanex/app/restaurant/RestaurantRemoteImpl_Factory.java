/*
 * Builds RestaurantRemoteImpl objects for Dagger around a RestaurantRestApi provider. The
 * constructor and create only keep the provider, and get asks it for an API object and passes that
 * to newInstance, which calls the constructor.
 */
package com.alvanex.app.restaurant;

import com.alvanex.app.restapi.RestaurantRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantRemoteImpl_Factory implements Factory<RestaurantRemoteImpl> {
  private final Provider<RestaurantRestApi> restApiProvider;

  public RestaurantRemoteImpl_Factory(Provider<RestaurantRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public RestaurantRemoteImpl get() {
    // The API is resolved at each get, not when the factory is made, so building the factory never
    // touches the API binding.
    return newInstance(restApiProvider.get());
  }

  public static RestaurantRemoteImpl_Factory create(Provider<RestaurantRestApi> restApiProvider) {
    return new RestaurantRemoteImpl_Factory(restApiProvider);
  }

  public static RestaurantRemoteImpl newInstance(RestaurantRestApi restApi) {
    return new RestaurantRemoteImpl(restApi);
  }
}
