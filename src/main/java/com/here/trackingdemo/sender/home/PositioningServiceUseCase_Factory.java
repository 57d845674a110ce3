package com.here.trackingdemo.sender.home;

import android.content.Context;
import android.content.SharedPreferences;

import e3.b_2;
import e3.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PositioningServiceUseCase_Factory implements b_2 {
  private final d_2 contextProvider;

  private final d_2 sharedPreferencesProvider;

  // Parameter order is context then shared preferences, matching the use case constructor.
  public PositioningServiceUseCase_Factory(d_2 contextProvider,
      d_2 sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PositioningServiceUseCase get() {
    // Dependencies resolve fresh on each get; casts fail if a provider yields another type.
    return newInstance((Context) contextProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static PositioningServiceUseCase_Factory create(d_2 contextProvider,
      d_2 sharedPreferencesProvider) {
    return new PositioningServiceUseCase_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static PositioningServiceUseCase newInstance(Context context,
      SharedPreferences sharedPreferences) {
    return new PositioningServiceUseCase(context, sharedPreferences);
  }
}
