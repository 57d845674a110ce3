/*
 * Wraps the KeyStoreProviderFromM passed to the constructor and answers secretKey by calling it,
 * so the key and any exception come unchanged from that provider. It declares the interface's full
 * throws list, although the wrapped call declares fewer.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.jvm.internal.Intrinsics;

/**
 * KeyStoreProvider that delegates to KeyStoreProviderFromM.
 */
public final class KeyStoreProviderSupport implements KeyStoreProvider {
    private final KeyStoreProviderFromM keyStoreProviderFromM;

    public KeyStoreProviderSupport(KeyStoreProviderFromM keyStoreProviderFromM) {
        // Throws at construction when given null, so secretKey never dereferences a null provider.
        Intrinsics.checkNotNullParameter(keyStoreProviderFromM, "keyStoreProviderFromM");
        this.keyStoreProviderFromM = keyStoreProviderFromM;
    }

    @Override
    public Key secretKey() throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Every call goes back to the key store; no key is cached here.
        return this.keyStoreProviderFromM.secretKey();
    }
}
