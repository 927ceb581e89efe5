/*
 * Fills in the view-model field of a ProfileActivity after the activity has been constructed.
 * injectMembers pulls a ProfileViewModel from the stored provider and hands it to the static
 * setter, which writes it directly into the activity.
 */
package com.alvanex.app.features.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileViewModel> profileViewModelProvider;

  public ProfileActivity_MembersInjector(Provider<ProfileViewModel> profileViewModelProvider) {
    this.profileViewModelProvider = profileViewModelProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfileViewModel> profileViewModelProvider) {
    return new ProfileActivity_MembersInjector(profileViewModelProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The provider is asked again on every injection, and this class keeps no copy of the result.
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  public static void injectProfileViewModel(ProfileActivity instance,
      ProfileViewModel profileViewModel) {
    // This is a plain field write, so profileViewModel cannot be private in ProfileActivity.
    instance.profileViewModel = profileViewModel;
  }
}
