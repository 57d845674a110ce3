/*
 * Dagger factory for GpsTimeoutUseCase: create wraps a Provider, and each get pulls a
 * PositioningPreferences from it and passes it to newInstance, so every get yields a new use case;
 * newInstance can also be called directly when the preferences are already at hand.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsTimeoutUseCase_Factory implements Factory {
  private final Provider positioningPreferencesProvider;

  public GpsTimeoutUseCase_Factory(Provider positioningPreferencesProvider) {
    this.positioningPreferencesProvider = positioningPreferencesProvider;
  }

  @Override
  public GpsTimeoutUseCase get() {
    return newInstance((PositioningPreferences) positioningPreferencesProvider.get());
  }

  public static GpsTimeoutUseCase_Factory create(
      Provider positioningPreferencesProvider) {
    return new GpsTimeoutUseCase_Factory(positioningPreferencesProvider);
  }

  public static GpsTimeoutUseCase newInstance(PositioningPreferences positioningPreferences) {
    return new GpsTimeoutUseCase(positioningPreferences);
  }
}
