/*
 * Builds RecommendViewModel instances. get resolves a RecommendUseCase through the stored provider
 * and passes it to newInstance, which invokes the constructor. create only wraps the provider.
 */
package com.alvanex.app.features.recommend;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendViewModel_Factory implements Factory<RecommendViewModel> {
  private final Provider<RecommendUseCase> useCaseProvider;

  public RecommendViewModel_Factory(Provider<RecommendUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RecommendViewModel get() {
    // Each call queries the provider and constructs a new view model. The factory keeps no state
    // besides the provider.
    return newInstance(useCaseProvider.get());
  }

  public static RecommendViewModel_Factory create(
      Provider<RecommendUseCase> useCaseProvider) {
    return new RecommendViewModel_Factory(useCaseProvider);
  }

  public static RecommendViewModel newInstance(RecommendUseCase useCase) {
    return new RecommendViewModel(useCase);
  }
}
