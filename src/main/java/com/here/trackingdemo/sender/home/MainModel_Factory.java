/*
 * Dagger factory for MainModel, which has no dependencies; create() returns one shared factory
 * from a lazily loaded holder class, but get() still builds a new MainModel on each call.
 */
package com.here.trackingdemo.sender.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainModel_Factory implements Factory {
  @Override
  public MainModel get() {
    return newInstance();
  }

  public static MainModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainModel newInstance() {
    return new MainModel();
  }

  public static final class InstanceHolder {
    static final MainModel_Factory INSTANCE = new MainModel_Factory();

    private InstanceHolder() {}
  }
}
