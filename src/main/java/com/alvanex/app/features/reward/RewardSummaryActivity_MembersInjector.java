/*
 * Sets the viewModel field of a RewardSummaryActivity. injectMembers fetches a RewardViewModel
 * from the stored provider and hands it to the static injectViewModel, which writes the field
 * directly.
 */
package com.alvanex.app.features.reward;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardSummaryActivity_MembersInjector implements MembersInjector<RewardSummaryActivity> {
  private final Provider<RewardViewModel> viewModelProvider;

  public RewardSummaryActivity_MembersInjector(Provider<RewardViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<RewardSummaryActivity> create(
      Provider<RewardViewModel> viewModelProvider) {
    return new RewardSummaryActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(RewardSummaryActivity instance) {
    // The provider is asked once per injection. This class keeps no copy of the result.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(RewardSummaryActivity instance, RewardViewModel viewModel) {
    // This is a direct field write, so viewModel cannot be private in RewardSummaryActivity.
    instance.viewModel = viewModel;
  }
}
