/*
 * Dagger factory for KeyStoreProvider. It pulls a KeyStoreProviderFromM from its provider and lets
 * DataModule.provideKeyStoreProvider wrap it in a KeyStoreProviderSupport. The result is returned
 * through the KeyStoreProvider type.
 */
package com.here.trackingdemo.sender.common.di;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProvider;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProviderFromM;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DataModule_ProvideKeyStoreProviderFactory implements Factory<KeyStoreProvider> {
  private final DataModule module;

  private final Provider<KeyStoreProviderFromM> keyStoreProviderFromMProvider;

  public DataModule_ProvideKeyStoreProviderFactory(DataModule module,
      Provider<KeyStoreProviderFromM> keyStoreProviderFromMProvider) {
    this.module = module;
    this.keyStoreProviderFromMProvider = keyStoreProviderFromMProvider;
  }

  /**
   * Asks the provider again on each call, so each call wraps whatever instance that provider
   * returns. No result is stored here.
   */
  @Override
  public KeyStoreProvider get() {
    return provideKeyStoreProvider(module, keyStoreProviderFromMProvider.get());
  }

  public static DataModule_ProvideKeyStoreProviderFactory create(DataModule module,
      Provider<KeyStoreProviderFromM> keyStoreProviderFromMProvider) {
    return new DataModule_ProvideKeyStoreProviderFactory(module, keyStoreProviderFromMProvider);
  }

  /**
   * Static helper that takes a ready KeyStoreProviderFromM. It throws a NullPointerException when
   * the module method returns null.
   */
  public static KeyStoreProvider provideKeyStoreProvider(DataModule instance,
      KeyStoreProviderFromM keyStoreProviderFromM) {
    KeyStoreProvider proxyInstance = instance.provideKeyStoreProvider(keyStoreProviderFromM);
    Intrinsics.checkNotNull(proxyInstance);
    return proxyInstance;
  }
}
