/*
 * Supplies a new OrderMapper on each get call from one shared factory instance that holds no state
 * of its own.
 */
package com.alvanex.app.features.order;

import dagger.internal.Factory;

public final class OrderMapper_Factory implements Factory<OrderMapper> {
  @Override
  public OrderMapper get() {
    return newInstance();
  }

  public static OrderMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderMapper newInstance() {
    return new OrderMapper();
  }

  /**
   * Initializing this holder class creates the shared factory once, the first time create reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final OrderMapper_Factory INSTANCE = new OrderMapper_Factory();
  }
}
