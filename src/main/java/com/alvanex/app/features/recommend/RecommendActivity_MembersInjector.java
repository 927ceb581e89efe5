/*
 * Sets the recommendViewModel field on a RecommendActivity. injectMembers fetches a
 * RecommendViewModel from the provider given at construction and passes it to the static setter,
 * which assigns the field directly.
 */
package com.alvanex.app.features.recommend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendActivity_MembersInjector implements MembersInjector<RecommendActivity> {
  private final Provider<RecommendViewModel> recommendViewModelProvider;

  public RecommendActivity_MembersInjector(
      Provider<RecommendViewModel> recommendViewModelProvider) {
    this.recommendViewModelProvider = recommendViewModelProvider;
  }

  public static MembersInjector<RecommendActivity> create(
      Provider<RecommendViewModel> recommendViewModelProvider) {
    return new RecommendActivity_MembersInjector(recommendViewModelProvider);
  }

  @Override
  public void injectMembers(RecommendActivity instance) {
    // The provider is called once per injection. Repeated injections may receive different
    // instances, depending on how the provider was bound.
    injectRecommendViewModel(instance, recommendViewModelProvider.get());
  }

  public static void injectRecommendViewModel(RecommendActivity instance,
      RecommendViewModel recommendViewModel) {
    // The field is assigned directly, so it must be visible within this package.
    instance.recommendViewModel = recommendViewModel;
  }
}
