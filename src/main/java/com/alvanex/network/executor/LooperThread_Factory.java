package com.alvanex.network.executor;

import dagger.internal.Factory;

public final class LooperThread_Factory implements Factory<LooperThread> {
  @Override
  public LooperThread get() {
    return newInstance();
  }

  public static LooperThread_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LooperThread newInstance() {
    return new LooperThread();
  }

  private static final class InstanceHolder {
    private static final LooperThread_Factory INSTANCE = new LooperThread_Factory();
  }
}
