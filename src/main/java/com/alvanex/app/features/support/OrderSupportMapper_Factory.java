/*
 * Produces OrderSupportMapper instances that take no inputs. Every get constructs a new mapper,
 * and create returns a single factory shared by all callers.
 */
package com.alvanex.app.features.support;

import dagger.internal.Factory;

public final class OrderSupportMapper_Factory implements Factory<OrderSupportMapper> {
  @Override
  public OrderSupportMapper get() {
    return newInstance();
  }

  public static OrderSupportMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderSupportMapper newInstance() {
    return new OrderSupportMapper();
  }

  /**
   * The shared factory is built on the first call to create, and JVM class initialization ensures
   * it is built only once.
   */
  private static final class InstanceHolder {
    private static final OrderSupportMapper_Factory INSTANCE = new OrderSupportMapper_Factory();
  }
}
