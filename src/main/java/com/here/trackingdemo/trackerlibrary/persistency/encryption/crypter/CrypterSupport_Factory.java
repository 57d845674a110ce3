package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import e3.b_2;

import f3.a_2;

/**
 * Builds a CrypterSupport around a CrypterFromM taken from the provider on each get call.
 */
public final class CrypterSupport_Factory implements b_2 {
    private final a_2 crypterFromMProvider;

    public CrypterSupport_Factory(a_2 crypterFromMProvider) {
        this.crypterFromMProvider = crypterFromMProvider;
    }

    public static CrypterSupport_Factory create(a_2 crypterFromMProvider) {
        return new CrypterSupport_Factory(crypterFromMProvider);
    }

    public static CrypterSupport newInstance(CrypterFromM crypterFromM) {
        return new CrypterSupport(crypterFromM);
    }

    @Override
    public CrypterSupport get() {
        return newInstance((CrypterFromM) this.crypterFromMProvider.get());
    }
}
