package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProvider;

import e3.b_2;

import f3.a_2;

/**
 * Builds a CrypterBeforeM from a key store provider fetched lazily.
 */
public final class CrypterBeforeM_Factory implements b_2 {
    private final a_2 keyStoreProvider;

    public CrypterBeforeM_Factory(a_2 keyStoreProvider) {
        this.keyStoreProvider = keyStoreProvider;
    }

    public static CrypterBeforeM_Factory create(a_2 keyStoreProvider) {
        return new CrypterBeforeM_Factory(keyStoreProvider);
    }

    public static CrypterBeforeM newInstance(KeyStoreProvider keyStoreProvider) {
        return new CrypterBeforeM(keyStoreProvider);
    }

    @Override
    public CrypterBeforeM get() {
        // A fresh CrypterBeforeM is made on every call; the provider is resolved each time.
        return newInstance((KeyStoreProvider) this.keyStoreProvider.get());
    }
}
