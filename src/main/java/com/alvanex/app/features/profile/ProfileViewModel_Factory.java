/*
 * Produces ProfileViewModel objects. get pulls a ProfileUseCase from the stored provider and
 * passes it to newInstance, which invokes the constructor. create wraps a provider in a new
 * factory.
 */
package com.alvanex.app.features.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileUseCase> profileUseCaseProvider;

  public ProfileViewModel_Factory(Provider<ProfileUseCase> profileUseCaseProvider) {
    this.profileUseCaseProvider = profileUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Nothing is cached here, so each call returns a new view model built around whatever the
    // provider supplies.
    return newInstance(profileUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ProfileUseCase> profileUseCaseProvider) {
    return new ProfileViewModel_Factory(profileUseCaseProvider);
  }

  public static ProfileViewModel newInstance(ProfileUseCase profileUseCase) {
    return new ProfileViewModel(profileUseCase);
  }
}
