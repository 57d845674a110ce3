/*
 * Dagger factory for PositioningServiceUseCase: create() stores a Context provider and a
 * SharedPreferences provider, and each get() reads both and builds a new use case through
 * newInstance. Which preferences arrive depends on how the provider for the qualified constructor
 * parameter is bound; the factory only casts the value.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PositioningServiceUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider sharedPreferencesProvider;

  public PositioningServiceUseCase_Factory(Provider contextProvider,
      Provider sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PositioningServiceUseCase get() {
    // A provider of the wrong type fails here with ClassCastException, not in create().
    return newInstance((Context) contextProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static PositioningServiceUseCase_Factory create(Provider contextProvider,
      Provider sharedPreferencesProvider) {
    return new PositioningServiceUseCase_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static PositioningServiceUseCase newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new PositioningServiceUseCase(context, sharedPreferences);
  }
}
