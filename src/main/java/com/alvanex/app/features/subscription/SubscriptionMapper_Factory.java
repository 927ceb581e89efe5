/*
 * Supplies SubscriptionMapper objects that need no dependencies. get builds a new mapper on every
 * call, while create always returns one shared factory kept in a nested holder class.
 */
package com.alvanex.app.features.subscription;

import dagger.internal.Factory;

public final class SubscriptionMapper_Factory implements Factory<SubscriptionMapper> {
  @Override
  public SubscriptionMapper get() {
    return newInstance();
  }

  public static SubscriptionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionMapper newInstance() {
    return new SubscriptionMapper();
  }

  /**
   * The holder defers building the shared factory until create first touches it, relying on JVM
   * class initialization to build it once.
   */
  private static final class InstanceHolder {
    private static final SubscriptionMapper_Factory INSTANCE = new SubscriptionMapper_Factory();
  }
}
