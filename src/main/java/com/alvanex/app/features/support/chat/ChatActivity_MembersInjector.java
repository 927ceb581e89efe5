/*
 * Fills the use-case field of an already created ChatActivity through Dagger member injection. The
 * constructor and create only store an OrderSupportUseCase provider, injectMembers asks it for a
 * value, and the static injectUseCase writes that value into the activity's field.
 */
package com.alvanex.app.features.support.chat;

import com.alvanex.app.features.support.OrderSupportUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<OrderSupportUseCase> useCaseProvider;

  public ChatActivity_MembersInjector(Provider<OrderSupportUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<OrderSupportUseCase> useCaseProvider) {
    return new ChatActivity_MembersInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The provider is asked again on each call, so whether two activities share one use case
    // depends on how its binding is scoped.
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(ChatActivity instance, OrderSupportUseCase useCase) {
    instance.useCase = useCase;
  }
}
