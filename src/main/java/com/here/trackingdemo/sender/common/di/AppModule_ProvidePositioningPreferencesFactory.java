/*
 * Dagger factory for PositioningPreferences. get() pulls a Context and a SharedPreferences from
 * its two providers and hands them to AppModule.providePositioningPreferences. The preferences
 * provider must yield the @DefaultPrefs instance, because that is what the module parameter asks
 * for. The encryption preferences have the same type, so wiring them in would still compile.
 */
package com.here.trackingdemo.sender.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule_ProvidePositioningPreferencesFactory implements Factory<PositioningPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvidePositioningPreferencesFactory(AppModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Java evaluates arguments left to right, so the context is resolved before the preferences.
   * Each call builds a new object and keeps no copy.
   */
  @Override
  public PositioningPreferences get() {
    return providePositioningPreferences(module, contextProvider.get(), preferencesProvider.get());
  }

  public static AppModule_ProvidePositioningPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvidePositioningPreferencesFactory(module, contextProvider, preferencesProvider);
  }

  /**
   * A null result from the module stops here with a NullPointerException.
   */
  public static PositioningPreferences providePositioningPreferences(AppModule instance,
      Context context, SharedPreferences preferences) {
    PositioningPreferences proxyInstance = instance.providePositioningPreferences(context, preferences);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
