/*
 * Creates WarningDataSource objects from a SharedPreferences provider. get fetches the preferences
 * on each call and passes them to newInstance, which calls the constructor. create wraps a
 * provider in a new factory. The provider passed in decides which preferences file stores the
 * flag.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningDataSource_Factory implements Factory<WarningDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public WarningDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WarningDataSource get() {
    return newInstance(preferencesProvider.get());
  }

  public static WarningDataSource_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new WarningDataSource_Factory(preferencesProvider);
  }

  public static WarningDataSource newInstance(SharedPreferences preferences) {
    return new WarningDataSource(preferences);
  }
}
