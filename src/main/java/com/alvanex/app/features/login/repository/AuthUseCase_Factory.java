/*
 * Creates AuthUseCase objects from an AuthRepository provider and a PostExecutionThread provider.
 * The constructor or create stores both, and get reads each one and passes the values to
 * newInstance, which calls the AuthUseCase constructor.
 */
package com.alvanex.app.features.login.repository;

import com.alvanex.network.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AuthUseCase_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AuthUseCase get() {
    // Providers are read repository first and thread second on every call, so each get returns a
    // new AuthUseCase. LoginViewModel_Factory can reach this through its use-case provider.
    return newInstance(repositoryProvider.get(), postExecutionThreadProvider.get());
  }

  public static AuthUseCase_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AuthUseCase_Factory(repositoryProvider, postExecutionThreadProvider);
  }

  /**
   * Callers that already hold both dependencies can build the use case here without providers.
   */
  public static AuthUseCase newInstance(AuthRepository repository,
      PostExecutionThread postExecutionThread) {
    return new AuthUseCase(repository, postExecutionThread);
  }
}
