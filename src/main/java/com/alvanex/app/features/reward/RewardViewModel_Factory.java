/*
 * Builds RewardViewModel instances. get resolves a RewardUseCase from the stored provider and
 * passes it to newInstance, which invokes the constructor. create only wraps the provider.
 */
package com.alvanex.app.features.reward;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardViewModel_Factory implements Factory<RewardViewModel> {
  private final Provider<RewardUseCase> useCaseProvider;

  public RewardViewModel_Factory(Provider<RewardUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public RewardViewModel get() {
    // A new view model is built on every call, around whatever use case the provider supplies.
    return newInstance(useCaseProvider.get());
  }

  public static RewardViewModel_Factory create(
      Provider<RewardUseCase> useCaseProvider) {
    return new RewardViewModel_Factory(useCaseProvider);
  }

  public static RewardViewModel newInstance(RewardUseCase useCase) {
    return new RewardViewModel(useCase);
  }
}
