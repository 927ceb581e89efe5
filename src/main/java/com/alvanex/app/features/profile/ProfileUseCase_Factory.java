/*
 * Builds ProfileUseCase instances from three providers. get resolves a RestaurantRemote, an
 * AuthRepository and a CombineRestApi, then passes them in that order to newInstance, which calls
 * the constructor. The static create builds the factory. The static newInstance builds the use
 * case from values the caller already holds, without any providers.
 */
package com.alvanex.app.features.profile;

import com.alvanex.app.features.login.repository.AuthRepository;
import com.alvanex.app.restapi.CombineRestApi;
import com.alvanex.app.restaurant.RestaurantRemote;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileUseCase_Factory implements Factory<ProfileUseCase> {
  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CombineRestApi> dataSourceProvider;

  public ProfileUseCase_Factory(Provider<RestaurantRemote> repositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CombineRestApi> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ProfileUseCase get() {
    // Every get call queries all three providers again and builds a new use case. Any sharing of
    // the dependencies comes from the providers, not from this factory.
    return newInstance(repositoryProvider.get(), authRepositoryProvider.get(), dataSourceProvider.get());
  }

  public static ProfileUseCase_Factory create(Provider<RestaurantRemote> repositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CombineRestApi> dataSourceProvider) {
    return new ProfileUseCase_Factory(repositoryProvider, authRepositoryProvider, dataSourceProvider);
  }

  // The argument order must match the ProfileUseCase constructor: repository, then auth
  // repository, then data source.
  public static ProfileUseCase newInstance(RestaurantRemote repository,
      AuthRepository authRepository, CombineRestApi dataSource) {
    return new ProfileUseCase(repository, authRepository, dataSource);
  }
}
