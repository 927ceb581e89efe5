/*
 * Builds the lucky-recommendation ViewModel through
 * ViewModelModule.provideLuckyRecommendViewModel, passing a LuckyRecommendUseCase read from a
 * provider on each get(). The value is exposed as the base ViewModel type. A null from the module
 * raises a NullPointerException instead of reaching the caller.
 */
package com.alvanex.app.di.module.ui;

import androidx.lifecycle.ViewModel;

import com.alvanex.app.features.luckymenu.repository.LuckyRecommendUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideLuckyRecommendViewModelFactory implements Factory<ViewModel> {
  private final ViewModelModule module;

  /**
   * Provider of the only dependency. It is queried each time get() runs.
   */
  private final Provider<LuckyRecommendUseCase> useCaseProvider;

  public ViewModelModule_ProvideLuckyRecommendViewModelFactory(ViewModelModule module,
      Provider<LuckyRecommendUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Each call yields the module's result for a fresh provider read; nothing is kept between calls.
   */
  @Override
  public ViewModel get() {
    return Preconditions.checkNotNull(module.provideLuckyRecommendViewModel(useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelModule_ProvideLuckyRecommendViewModelFactory create(ViewModelModule module,
      Provider<LuckyRecommendUseCase> useCaseProvider) {
    return new ViewModelModule_ProvideLuckyRecommendViewModelFactory(module, useCaseProvider);
  }

  /**
   * Static path taking the use case directly, with the same null rejection.
   */
  public static ViewModel provideLuckyRecommendViewModel(ViewModelModule module, LuckyRecommendUseCase useCase) {
    return Preconditions.checkNotNull(module.provideLuckyRecommendViewModel(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
