/*
 * Dagger factory for PassphraseProvider, which it builds through
 * DataModule.providePassphraseProvider. It needs a Crypter, an EncryptionStorage and a
 * RandomCharArray, each from its own provider. When those providers are the DataModule factories
 * for Crypter and EncryptionStorage, one call here resolves CrypterFromM and the encryption
 * preferences as well.
 */
package com.here.trackingdemo.sender.common.di;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.EncryptionStorage;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.PassphraseProvider;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.RandomCharArray;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.Crypter;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvidePassphraseProviderFactory implements Factory<PassphraseProvider> {
  private final DataModule module;

  private final Provider<Crypter> crypterProvider;

  private final Provider<EncryptionStorage> encryptionStorageProvider;

  private final Provider<RandomCharArray> randomCharArrayProvider;

  public DataModule_ProvidePassphraseProviderFactory(DataModule module,
      Provider<Crypter> crypterProvider, Provider<EncryptionStorage> encryptionStorageProvider,
      Provider<RandomCharArray> randomCharArrayProvider) {
    this.module = module;
    this.crypterProvider = crypterProvider;
    this.encryptionStorageProvider = encryptionStorageProvider;
    this.randomCharArrayProvider = randomCharArrayProvider;
  }

  /**
   * Arguments resolve left to right: Crypter, then EncryptionStorage, then RandomCharArray. If one
   * provider throws, the later ones are not asked. Each call builds a new PassphraseProvider, and
   * this class stores nothing between calls.
   */
  @Override
  public PassphraseProvider get() {
    return providePassphraseProvider(module, crypterProvider.get(), encryptionStorageProvider.get(), randomCharArrayProvider.get());
  }

  public static DataModule_ProvidePassphraseProviderFactory create(DataModule module,
      Provider<Crypter> crypterProvider, Provider<EncryptionStorage> encryptionStorageProvider,
      Provider<RandomCharArray> randomCharArrayProvider) {
    return new DataModule_ProvidePassphraseProviderFactory(module, crypterProvider, encryptionStorageProvider, randomCharArrayProvider);
  }

  /**
   * Static route that takes three ready instances. It throws a NullPointerException when the
   * module returns null instead of returning it.
   */
  public static PassphraseProvider providePassphraseProvider(DataModule instance,
      Crypter crypter, EncryptionStorage encryptionStorage, RandomCharArray randomCharArray) {
    PassphraseProvider proxyInstance = instance.providePassphraseProvider(crypter, encryptionStorage, randomCharArray);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
