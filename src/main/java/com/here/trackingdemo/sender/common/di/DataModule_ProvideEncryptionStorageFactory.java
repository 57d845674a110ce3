/*
 * Dagger factory for EncryptionStorage, which it builds through
 * DataModule.provideEncryptionStorage. Its SharedPreferences provider must be the ENCRYPTION_PREFS
 * one, because the module parameter carries @EncryptionPrefs. Nothing in this class checks which
 * preferences arrive.
 */
package com.here.trackingdemo.sender.common.di;

import android.content.SharedPreferences;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.EncryptionStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvideEncryptionStorageFactory implements Factory<EncryptionStorage> {
  private final DataModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataModule_ProvideEncryptionStorageFactory(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Resolves the preferences on every call and builds a new storage object each time.
   */
  @Override
  public EncryptionStorage get() {
    return provideEncryptionStorage(module, sharedPreferencesProvider.get());
  }

  public static DataModule_ProvideEncryptionStorageFactory create(DataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataModule_ProvideEncryptionStorageFactory(module, sharedPreferencesProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so a missing storage fails here
   * rather than later.
   */
  public static EncryptionStorage provideEncryptionStorage(DataModule instance,
      SharedPreferences sharedPreferences) {
    EncryptionStorage proxyInstance = instance.provideEncryptionStorage(sharedPreferences);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
