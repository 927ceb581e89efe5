/*
 * Builds CheckoutUseCase for Dagger from an AddressDao, a RestaurantRemote, a MenuGroupUseCase, a
 * CheckoutMapper and a PostExecutionThread. get() resolves each provider once, in that order, and
 * passes the values to newInstance. newInstance calls the CheckoutUseCase constructor directly, so
 * its argument order must match the constructor. No null check is needed here, because a
 * constructor cannot return null.
 */
package com.alvanex.app.features.checkout;

import com.alvanex.app.features.address.AddressDao;
import com.alvanex.app.features.menu.MenuGroupUseCase;
import com.alvanex.app.restaurant.RestaurantRemote;
import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutUseCase_Factory implements Factory<CheckoutUseCase> {
  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<RestaurantRemote> repositoryProvider;

  private final Provider<MenuGroupUseCase> groupUseCaseProvider;

  /**
   * Whether the mapper given to the use case is the same object given to CheckoutViewModel or
   * CheckoutActivity depends on the binding behind this provider. CheckoutMapper_Factory on its
   * own returns a new mapper on each call.
   */
  private final Provider<CheckoutMapper> mapperProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckoutUseCase_Factory(
      Provider<AddressDao> addressDaoProvider,
      Provider<RestaurantRemote> repositoryProvider,
      Provider<MenuGroupUseCase> groupUseCaseProvider,
      Provider<CheckoutMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.addressDaoProvider = addressDaoProvider;
    this.repositoryProvider = repositoryProvider;
    this.groupUseCaseProvider = groupUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CheckoutUseCase get() {
    return newInstance(
        addressDaoProvider.get(),
        repositoryProvider.get(),
        groupUseCaseProvider.get(),
        mapperProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static CheckoutUseCase_Factory create(
      Provider<AddressDao> addressDaoProvider,
      Provider<RestaurantRemote> repositoryProvider,
      Provider<MenuGroupUseCase> groupUseCaseProvider,
      Provider<CheckoutMapper> mapperProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckoutUseCase_Factory(
        addressDaoProvider,
        repositoryProvider,
        groupUseCaseProvider,
        mapperProvider,
        postExecutionThreadProvider);
  }

  /**
   * This static entry point lets the graph build the use case from values that are already
   * resolved, without going through the providers.
   */
  public static CheckoutUseCase newInstance(
      AddressDao addressDao,
      RestaurantRemote repository,
      MenuGroupUseCase groupUseCase,
      CheckoutMapper mapper,
      PostExecutionThread postExecutionThread) {
    return new CheckoutUseCase(
        addressDao, repository, groupUseCase, mapper, postExecutionThread);
  }
}
