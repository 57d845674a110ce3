/*
 * Dagger factory for BleTimeoutUseCase: create wraps a Provider, and each get pulls a
 * PositioningPreferences from it and passes it to newInstance, so every get yields a new use case;
 * newInstance can also be called directly when the preferences are already at hand.
 */
package com.here.trackingdemo.trackerlibrary.positioning.usecase;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleTimeoutUseCase_Factory implements Factory {
  private final Provider positioningPreferencesProvider;

  public BleTimeoutUseCase_Factory(Provider positioningPreferencesProvider) {
    this.positioningPreferencesProvider = positioningPreferencesProvider;
  }

  @Override
  public BleTimeoutUseCase get() {
    return newInstance((PositioningPreferences) positioningPreferencesProvider.get());
  }

  public static BleTimeoutUseCase_Factory create(
      Provider positioningPreferencesProvider) {
    return new BleTimeoutUseCase_Factory(positioningPreferencesProvider);
  }

  public static BleTimeoutUseCase newInstance(PositioningPreferences positioningPreferences) {
    return new BleTimeoutUseCase(positioningPreferences);
  }
}
