/*
 * Sets the feedbackUseCase field on an already created MenuFeedbackActivity: injectMembers takes
 * one MenuFeedbackUseCase from the provider and passes it to the static setter, which assigns the
 * field directly.
 */
package com.alvanex.app.features.menu.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFeedbackActivity_MembersInjector implements MembersInjector<MenuFeedbackActivity> {
  private final Provider<MenuFeedbackUseCase> feedbackUseCaseProvider;

  public MenuFeedbackActivity_MembersInjector(
      Provider<MenuFeedbackUseCase> feedbackUseCaseProvider) {
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
  }

  public static MembersInjector<MenuFeedbackActivity> create(
      Provider<MenuFeedbackUseCase> feedbackUseCaseProvider) {
    return new MenuFeedbackActivity_MembersInjector(feedbackUseCaseProvider);
  }

  @Override
  public void injectMembers(MenuFeedbackActivity instance) {
    // Each injectMembers call fetches a new value from the provider and replaces whatever the
    // field held before.
    injectFeedbackUseCase(instance, feedbackUseCaseProvider.get());
  }

  public static void injectFeedbackUseCase(MenuFeedbackActivity instance,
      MenuFeedbackUseCase feedbackUseCase) {
    instance.feedbackUseCase = feedbackUseCase;
  }
}
