/*
 * Fills the useCase field of a DriverRatingActivity. injectMembers pulls one DriverRatingUseCase
 * from the provider kept by the constructor or create and writes it through the static
 * injectUseCase.
 */
package com.alvanex.app.features.driver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverRatingActivity_MembersInjector implements MembersInjector<DriverRatingActivity> {
  private final Provider<DriverRatingUseCase> useCaseProvider;

  public DriverRatingActivity_MembersInjector(Provider<DriverRatingUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<DriverRatingActivity> create(
      Provider<DriverRatingUseCase> useCaseProvider) {
    return new DriverRatingActivity_MembersInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(DriverRatingActivity instance) {
    // A new get() per injection; the provider decides whether that value is shared or fresh.
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(DriverRatingActivity instance, DriverRatingUseCase useCase) {
    // Direct field assignment, which needs the field to be accessible from this package.
    instance.useCase = useCase;
  }
}
