/*
 * Supplies AuthRemoteImpl objects. get takes an AuthRestApi from the stored provider and passes it
 * to newInstance, which calls the constructor.
 */
package com.alvanex.app.features.login.repository;

import com.alvanex.app.restapi.AuthRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRemoteImpl_Factory implements Factory<AuthRemoteImpl> {
  private final Provider<AuthRestApi> restApiProvider;

  public AuthRemoteImpl_Factory(Provider<AuthRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public AuthRemoteImpl get() {
    // Each call builds a fresh AuthRemoteImpl around the provider's current AuthRestApi.
    return newInstance(restApiProvider.get());
  }

  public static AuthRemoteImpl_Factory create(Provider<AuthRestApi> restApiProvider) {
    return new AuthRemoteImpl_Factory(restApiProvider);
  }

  /**
   * Builds the remote directly when an AuthRestApi is already at hand.
   */
  public static AuthRemoteImpl newInstance(AuthRestApi restApi) {
    return new AuthRemoteImpl(restApi);
  }
}
