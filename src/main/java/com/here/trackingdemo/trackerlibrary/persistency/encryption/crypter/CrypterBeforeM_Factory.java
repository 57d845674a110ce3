/*
 * Dagger factory that builds a new CrypterBeforeM each time get is called, pulling its
 * KeyStoreProvider from the stored Provider; newInstance builds one directly from a provider the
 * caller already has.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrypterBeforeM_Factory implements Factory {
    private final Provider keyStoreProvider;

    public CrypterBeforeM_Factory(Provider keyStoreProvider) {
        this.keyStoreProvider = keyStoreProvider;
    }

    public static CrypterBeforeM_Factory create(Provider keyStoreProvider) {
        return new CrypterBeforeM_Factory(keyStoreProvider);
    }

    public static CrypterBeforeM newInstance(KeyStoreProvider keyStoreProvider) {
        return new CrypterBeforeM(keyStoreProvider);
    }

    @Override
    public CrypterBeforeM get() {
        // The cast expects the Provider to yield a KeyStoreProvider; any other object throws
        // ClassCastException here.
        return newInstance((KeyStoreProvider) this.keyStoreProvider.get());
    }
}
