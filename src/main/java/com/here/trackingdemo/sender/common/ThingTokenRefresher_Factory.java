/*
 * Dagger factory for ThingTokenRefresher, which needs no dependencies. One shared factory instance
 * is handed out from a holder class, while each get call still builds a new refresher.
 */
package com.here.trackingdemo.sender.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThingTokenRefresher_Factory implements Factory<ThingTokenRefresher> {
  @Override
  public ThingTokenRefresher get() {
    // Builds a new ThingTokenRefresher on each call; no instance is cached.
    return newInstance();
  }

  public static ThingTokenRefresher_Factory create() {
    // The holder class is loaded, and INSTANCE built, only the first time create is called, and
    // every caller gets that same factory.
    return InstanceHolder.INSTANCE;
  }

  public static ThingTokenRefresher newInstance() {
    return new ThingTokenRefresher();
  }

  public static final class InstanceHolder {
    static final ThingTokenRefresher_Factory INSTANCE = new ThingTokenRefresher_Factory();

    private InstanceHolder() {}
  }
}
