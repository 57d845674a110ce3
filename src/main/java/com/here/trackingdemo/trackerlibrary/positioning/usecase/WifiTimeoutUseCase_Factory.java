/*
 * Dagger factory for WifiTimeoutUseCase: create wraps a Provider, and each get pulls a
 * PositioningPreferences from it and passes it to newInstance, so every get yields a new use case;
 * newInstance can also be called directly when the preferences are already at hand.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiTimeoutUseCase_Factory implements Factory {
  private final Provider positioningPreferencesProvider;

  public WifiTimeoutUseCase_Factory(Provider positioningPreferencesProvider) {
    this.positioningPreferencesProvider = positioningPreferencesProvider;
  }

  @Override
  public WifiTimeoutUseCase get() {
    return newInstance((PositioningPreferences) positioningPreferencesProvider.get());
  }

  public static WifiTimeoutUseCase_Factory create(
      Provider positioningPreferencesProvider) {
    return new WifiTimeoutUseCase_Factory(positioningPreferencesProvider);
  }

  public static WifiTimeoutUseCase newInstance(PositioningPreferences positioningPreferences) {
    return new WifiTimeoutUseCase(positioningPreferences);
  }
}
