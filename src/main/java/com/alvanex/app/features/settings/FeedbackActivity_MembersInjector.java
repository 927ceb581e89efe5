/*
 * Fills the viewModel field of an existing FeedbackActivity with a SettingsViewModel drawn from
 * the provider stored at construction. Each injectMembers call asks that provider for a value, so
 * whether activities share one view model depends on how the provider is bound.
 */
package com.alvanex.app.features.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<SettingsViewModel> viewModelProvider;

  public FeedbackActivity_MembersInjector(Provider<SettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<SettingsViewModel> viewModelProvider) {
    return new FeedbackActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static so a caller already holding a view model can set the field directly, without going
   * through a provider.
   */
  public static void injectViewModel(FeedbackActivity instance, SettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
