/*
 * Dagger factory for CrypterSupport: get asks the stored Provider for a CrypterFromM and wraps it
 * in a new CrypterSupport, while newInstance wraps one the caller already has.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrypterSupport_Factory implements Factory {
    private final Provider crypterFromMProvider;

    public CrypterSupport_Factory(Provider crypterFromMProvider) {
        this.crypterFromMProvider = crypterFromMProvider;
    }

    public static CrypterSupport_Factory create(Provider crypterFromMProvider) {
        return new CrypterSupport_Factory(crypterFromMProvider);
    }

    public static CrypterSupport newInstance(CrypterFromM crypterFromM) {
        return new CrypterSupport(crypterFromM);
    }

    @Override
    public CrypterSupport get() {
        // Whether the wrapped CrypterFromM is shared between calls depends on how its Provider is
        // scoped.
        return newInstance((CrypterFromM) this.crypterFromMProvider.get());
    }
}
