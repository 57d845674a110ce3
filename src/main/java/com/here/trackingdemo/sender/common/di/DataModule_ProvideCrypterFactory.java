/*
 * Dagger factory for the Crypter. It takes a CrypterFromM from its provider and lets
 * DataModule.provideCrypter wrap it in a CrypterSupport.
 */
package com.here.trackingdemo.sender.common.di;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.Crypter;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.CrypterFromM;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvideCrypterFactory implements Factory<Crypter> {
  private final DataModule module;

  private final Provider<CrypterFromM> crypterFromMProvider;

  public DataModule_ProvideCrypterFactory(DataModule module,
      Provider<CrypterFromM> crypterFromMProvider) {
    this.module = module;
    this.crypterFromMProvider = crypterFromMProvider;
  }

  /**
   * Each call resolves the CrypterFromM provider again and builds a new wrapper. Any reuse has to
   * come from whatever holds this factory.
   */
  @Override
  public Crypter get() {
    return provideCrypter(module, crypterFromMProvider.get());
  }

  public static DataModule_ProvideCrypterFactory create(DataModule module,
      Provider<CrypterFromM> crypterFromMProvider) {
    return new DataModule_ProvideCrypterFactory(module, crypterFromMProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null instead of returning it.
   */
  public static Crypter provideCrypter(DataModule instance, CrypterFromM crypterFromM) {
    Crypter proxyInstance = instance.provideCrypter(crypterFromM);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
