/*
 * Creates MenuMapper, which needs no dependencies; create() returns one lazily built factory held
 * in InstanceHolder, yet get() still constructs a new MenuMapper on every call.
 */
package com.alvanex.app.features.menu;

import dagger.internal.Factory;

public final class MenuMapper_Factory implements Factory<MenuMapper> {
  @Override
  public MenuMapper get() {
    return newInstance();
  }

  public static MenuMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuMapper newInstance() {
    return new MenuMapper();
  }

  private static final class InstanceHolder {
    private static final MenuMapper_Factory INSTANCE = new MenuMapper_Factory();
  }
}
