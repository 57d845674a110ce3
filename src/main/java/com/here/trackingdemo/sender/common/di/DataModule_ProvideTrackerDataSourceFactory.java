/*
 * Dagger factory for EncryptedDataSource, which it builds through
 * DataModule.provideTrackerDataSource from a Context and a PassphraseProvider. If the passphrase
 * provider is DataModule_ProvidePassphraseProviderFactory, every call here also builds a new
 * PassphraseProvider.
 */
package com.here.trackingdemo.sender.common.di;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.persistency.EncryptedDataSource;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.PassphraseProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvideTrackerDataSourceFactory implements Factory<EncryptedDataSource> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PassphraseProvider> passphraseProvider;

  public DataModule_ProvideTrackerDataSourceFactory(DataModule module,
      Provider<Context> contextProvider, Provider<PassphraseProvider> passphraseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.passphraseProvider = passphraseProvider;
  }

  /**
   * The context resolves before the passphrase provider. A new data source is built on every call,
   * so repeated calls do not share one instance unless the holder of this factory caches it.
   */
  @Override
  public EncryptedDataSource get() {
    return provideTrackerDataSource(module, contextProvider.get(), passphraseProvider.get());
  }

  public static DataModule_ProvideTrackerDataSourceFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<PassphraseProvider> passphraseProvider) {
    return new DataModule_ProvideTrackerDataSourceFactory(module, contextProvider, passphraseProvider);
  }

  /**
   * Throws a NullPointerException on a null module result instead of returning it.
   */
  public static EncryptedDataSource provideTrackerDataSource(DataModule instance, Context context,
      PassphraseProvider passphraseProvider) {
    EncryptedDataSource proxyInstance = instance.provideTrackerDataSource(context, passphraseProvider);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
