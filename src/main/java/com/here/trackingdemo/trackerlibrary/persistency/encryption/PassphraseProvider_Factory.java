/*
 * Dagger factory for PassphraseProvider that holds one provider for each constructor dependency.
 * Each get call pulls a Crypter, an EncryptionStorage and a RandomCharArray from those providers
 * and passes them to newInstance. Whether these instances are shared therefore depends on how the
 * providers are bound.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.Crypter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassphraseProvider_Factory implements Factory<PassphraseProvider> {
  private final Provider<Crypter> crypterProvider;

  private final Provider<EncryptionStorage> encryptionStorageProvider;

  private final Provider<RandomCharArray> randomCharArrayProvider;

  public PassphraseProvider_Factory(Provider<Crypter> crypterProvider,
      Provider<EncryptionStorage> encryptionStorageProvider,
      Provider<RandomCharArray> randomCharArrayProvider) {
    this.crypterProvider = crypterProvider;
    this.encryptionStorageProvider = encryptionStorageProvider;
    this.randomCharArrayProvider = randomCharArrayProvider;
  }

  @Override
  public PassphraseProvider get() {
    return newInstance(crypterProvider.get(), encryptionStorageProvider.get(), randomCharArrayProvider.get());
  }

  /**
   * create only wraps the three providers; no dependency is resolved until get is called.
   */
  public static PassphraseProvider_Factory create(Provider<Crypter> crypterProvider,
      Provider<EncryptionStorage> encryptionStorageProvider,
      Provider<RandomCharArray> randomCharArrayProvider) {
    return new PassphraseProvider_Factory(crypterProvider, encryptionStorageProvider, randomCharArrayProvider);
  }

  /**
   * Lets callers that already hold the three dependencies construct the provider directly.
   */
  public static PassphraseProvider newInstance(Crypter crypter,
      EncryptionStorage encryptionStorage, RandomCharArray randomCharArray) {
    return new PassphraseProvider(crypter, encryptionStorage, randomCharArray);
  }
}
