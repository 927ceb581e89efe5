/*
 * Creates CheckoutMapper through its no-argument constructor. The factory itself is a single
 * instance, created lazily in InstanceHolder, while every get() returns a new mapper.
 */
package com.alvanex.app.features.checkout;

import dagger.internal.Factory;

public final class CheckoutMapper_Factory implements Factory<CheckoutMapper> {
  @Override
  public CheckoutMapper get() {
    return newInstance();
  }

  public static CheckoutMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutMapper newInstance() {
    return new CheckoutMapper();
  }

  private static final class InstanceHolder {
    private static final CheckoutMapper_Factory INSTANCE = new CheckoutMapper_Factory();
  }
}
