/*
 * Dagger factory for the @EncryptionPrefs SharedPreferences. It hands a context to
 * DataModule.provideEncryptionSharedPreferences, which opens the private ENCRYPTION_PREFS file.
 */
package com.here.trackingdemo.sender.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvideEncryptionSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideEncryptionSharedPreferencesFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context provider is asked again on each call. This factory keeps no reference to the
   * preferences it returns.
   */
  @Override
  public SharedPreferences get() {
    return provideEncryptionSharedPreferences(module, contextProvider.get());
  }

  public static DataModule_ProvideEncryptionSharedPreferencesFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideEncryptionSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * The null check turns a null module result into a NullPointerException instead of returning it.
   */
  public static SharedPreferences provideEncryptionSharedPreferences(DataModule instance,
      Context context) {
    SharedPreferences proxyInstance = instance.provideEncryptionSharedPreferences(context);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
