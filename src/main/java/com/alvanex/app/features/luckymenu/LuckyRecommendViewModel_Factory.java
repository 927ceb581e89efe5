/*
 * Supplies LuckyRecommendViewModel objects. get takes a LuckyRecommendUseCase from the stored
 * provider and passes it to newInstance, which calls the view model constructor.
 */
package com.alvanex.app.features.luckymenu;

import com.alvanex.app.features.luckymenu.repository.LuckyRecommendUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckyRecommendViewModel_Factory implements Factory<LuckyRecommendViewModel> {
  private final Provider<LuckyRecommendUseCase> useCaseProvider;

  public LuckyRecommendViewModel_Factory(Provider<LuckyRecommendUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public LuckyRecommendViewModel get() {
    // Each call constructs a new view model, while the provider alone decides whether the use case
    // inside it is shared.
    return newInstance(useCaseProvider.get());
  }

  public static LuckyRecommendViewModel_Factory create(
      Provider<LuckyRecommendUseCase> useCaseProvider) {
    return new LuckyRecommendViewModel_Factory(useCaseProvider);
  }

  /**
   * Builds a view model directly from an existing use case, without a provider.
   */
  public static LuckyRecommendViewModel newInstance(LuckyRecommendUseCase useCase) {
    return new LuckyRecommendViewModel(useCase);
  }
}
