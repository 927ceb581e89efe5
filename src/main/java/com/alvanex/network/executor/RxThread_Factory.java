package com.alvanex.network.executor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxThread_Factory implements Factory<RxThread> {
  private final Provider<LooperThread> looperThreadProvider;

  public RxThread_Factory(Provider<LooperThread> looperThreadProvider) {
    this.looperThreadProvider = looperThreadProvider;
  }

  @Override
  public RxThread get() {
    return newInstance(looperThreadProvider.get());
  }

  public static RxThread_Factory create(Provider<LooperThread> looperThreadProvider) {
    return new RxThread_Factory(looperThreadProvider);
  }

  public static RxThread newInstance(LooperThread looperThread) {
    return new RxThread(looperThread);
  }
}
