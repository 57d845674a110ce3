/*
 * Supplies KeyStoreProviderFromM to Dagger: create returns one shared factory, and get builds a
 * new provider on every call.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore;

import dagger.internal.Factory;

public final class KeyStoreProviderFromM_Factory implements Factory<KeyStoreProviderFromM> {
  @Override
  public KeyStoreProviderFromM get() {
    return newInstance();
  }

  public static KeyStoreProviderFromM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyStoreProviderFromM newInstance() {
    return new KeyStoreProviderFromM();
  }

  /**
   * Holds the shared factory, which is built the first time create runs.
   */
  private static final class InstanceHolder {
    private static final KeyStoreProviderFromM_Factory INSTANCE = new KeyStoreProviderFromM_Factory();
  }
}
