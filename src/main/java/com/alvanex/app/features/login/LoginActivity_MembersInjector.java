/*
 * Fills the loginViewModel field of a LoginActivity. Each injectMembers call takes one
 * LoginViewModel from the stored provider and assigns it through the static injectLoginViewModel.
 */
package com.alvanex.app.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModel> loginViewModelProvider;

  public LoginActivity_MembersInjector(Provider<LoginViewModel> loginViewModelProvider) {
    this.loginViewModelProvider = loginViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModel> loginViewModelProvider) {
    return new LoginActivity_MembersInjector(loginViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is consulted on each injection, so repeated injection can swap the view model
    // held by the activity.
    injectLoginViewModel(instance, loginViewModelProvider.get());
  }

  public static void injectLoginViewModel(LoginActivity instance, LoginViewModel loginViewModel) {
    // Writes the field without checks, so null is accepted; the field must be visible within this
    // package.
    instance.loginViewModel = loginViewModel;
  }
}
