package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProvider;

import e3.b_2;

import f3.a_2;

/**
 * Builds a CrypterFromM from a key store provider fetched lazily.
 */
public final class CrypterFromM_Factory implements b_2 {
    private final a_2 keyStoreProvider;

    public CrypterFromM_Factory(a_2 keyStoreProvider) {
        this.keyStoreProvider = keyStoreProvider;
    }

    public static CrypterFromM_Factory create(a_2 keyStoreProvider) {
        return new CrypterFromM_Factory(keyStoreProvider);
    }

    public static CrypterFromM newInstance(KeyStoreProvider keyStoreProvider) {
        return new CrypterFromM(keyStoreProvider);
    }

    @Override
    public CrypterFromM get() {
        // A fresh CrypterFromM is made on every call.
        return newInstance((KeyStoreProvider) this.keyStoreProvider.get());
    }
}
