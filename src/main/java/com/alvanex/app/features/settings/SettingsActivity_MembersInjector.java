/*
 * Dagger members injector for the settingsViewModel field of SettingsActivity. create wraps the
 * Provider. Each injectMembers call asks the Provider for a view model and assigns it through the
 * static injectSettingsViewModel, which callers that already hold an instance can also use.
 */
package com.alvanex.app.features.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsViewModel> settingsViewModelProvider;

  public SettingsActivity_MembersInjector(Provider<SettingsViewModel> settingsViewModelProvider) {
    this.settingsViewModelProvider = settingsViewModelProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsViewModel> settingsViewModelProvider) {
    return new SettingsActivity_MembersInjector(settingsViewModelProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectSettingsViewModel(instance, settingsViewModelProvider.get());
  }

  public static void injectSettingsViewModel(SettingsActivity instance,
      SettingsViewModel settingsViewModel) {
    // Writes the field directly, so the field must stay non-private and visible from this package.
    instance.settingsViewModel = settingsViewModel;
  }
}
