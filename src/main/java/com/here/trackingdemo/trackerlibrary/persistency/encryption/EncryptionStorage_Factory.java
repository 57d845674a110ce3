/*
 * Dagger factory for EncryptionStorage. create wraps a SharedPreferences provider, and each get
 * call asks that provider for preferences and builds a new EncryptionStorage through newInstance.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptionStorage_Factory implements Factory<EncryptionStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public EncryptionStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EncryptionStorage get() {
    return newInstance(preferencesProvider.get());
  }

  public static EncryptionStorage_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new EncryptionStorage_Factory(preferencesProvider);
  }

  /**
   * newInstance lets callers that already hold preferences build the storage without going through
   * a provider.
   */
  public static EncryptionStorage newInstance(SharedPreferences preferences) {
    return new EncryptionStorage(preferences);
  }
}
