/*
 * Fills the tipsUseCase field of a TipsActivity. The constructor or create stores a provider, and
 * each injectMembers call takes one value from it and passes that value to the static
 * injectTipsUseCase.
 */
package com.alvanex.app.features.checkout.tips;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsActivity_MembersInjector implements MembersInjector<TipsActivity> {
  private final Provider<TipsUseCase> tipsUseCaseProvider;

  public TipsActivity_MembersInjector(Provider<TipsUseCase> tipsUseCaseProvider) {
    this.tipsUseCaseProvider = tipsUseCaseProvider;
  }

  public static MembersInjector<TipsActivity> create(Provider<TipsUseCase> tipsUseCaseProvider) {
    return new TipsActivity_MembersInjector(tipsUseCaseProvider);
  }

  @Override
  public void injectMembers(TipsActivity instance) {
    // get() runs on every injection, so whether activities share one use case depends only on how
    // the supplied provider behaves.
    injectTipsUseCase(instance, tipsUseCaseProvider.get());
  }

  public static void injectTipsUseCase(TipsActivity instance, TipsUseCase tipsUseCase) {
    // Assigns the field directly, so tipsUseCase must be reachable from this package; a null
    // argument is stored as is.
    instance.tipsUseCase = tipsUseCase;
  }
}
