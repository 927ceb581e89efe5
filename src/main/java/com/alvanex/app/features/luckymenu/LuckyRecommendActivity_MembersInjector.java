/*
 * Fills the viewModel field of a LuckyRecommendActivity. The constructor or create keeps a
 * provider, and each injectMembers call takes one LuckyRecommendViewModel from it and writes it
 * through the static injectViewModel.
 */
package com.alvanex.app.features.luckymenu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyRecommendActivity_MembersInjector implements MembersInjector<LuckyRecommendActivity> {
  private final Provider<LuckyRecommendViewModel> viewModelProvider;

  public LuckyRecommendActivity_MembersInjector(Provider<LuckyRecommendViewModel> viewModelProvider
      ) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LuckyRecommendActivity> create(
      Provider<LuckyRecommendViewModel> viewModelProvider) {
    return new LuckyRecommendActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LuckyRecommendActivity instance) {
    // get() runs on every injection, so the activity gets whatever the provider returns at that
    // time, shared or new.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(LuckyRecommendActivity instance,
      LuckyRecommendViewModel viewModel) {
    // Direct field assignment with no null check; the field must be accessible from this package.
    instance.viewModel = viewModel;
  }
}
