/*
 * Defines a single call, secretKey, which returns a key object. Its throws clause lists the key
 * store, key generation and cipher failures an implementation may raise, and callers must handle
 * each of them.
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

/**
 * Supplies the secret key that the crypters encrypt the passphrase with.
 */
public interface KeyStoreProvider {
    /**
     * An implementation may create the key on first use, as KeyStoreProviderFromM does, so the
     * first call can be slower and can fail differently from later ones.
     */
    Key secretKey() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;
}
