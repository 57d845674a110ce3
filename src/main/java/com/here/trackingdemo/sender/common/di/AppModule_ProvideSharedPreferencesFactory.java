/*
 * Dagger factory that gets the default SharedPreferences for a context through
 * AppModule.provideSharedPreferences. These are the preferences tagged @DefaultPrefs.
 */
package com.here.trackingdemo.sender.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context provider is asked again on every call, and no result is kept here.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module hands back null, so callers never receive null.
   */
  public static SharedPreferences provideSharedPreferences(AppModule instance, Context context) {
    SharedPreferences proxyInstance = instance.provideSharedPreferences(context);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
