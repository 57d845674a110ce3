/*
 * Dagger factory for PositioningPreferences. get() pulls a Context and SharedPreferences from the
 * two providers and builds a fresh instance without caching, so each call yields a new object that
 * registers its own preference listener. create and newInstance let callers build the factory or
 * the object directly.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositioningPreferences_Factory implements Factory<PositioningPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PositioningPreferences_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PositioningPreferences get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static PositioningPreferences_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PositioningPreferences_Factory(contextProvider, preferencesProvider);
  }

  public static PositioningPreferences newInstance(Context context, SharedPreferences prefs) {
    return new PositioningPreferences(context, prefs);
  }
}
