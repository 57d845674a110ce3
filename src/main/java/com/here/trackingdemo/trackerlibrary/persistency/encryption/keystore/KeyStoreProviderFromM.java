/*
 * Returns the AES key stored under a fixed alias in the Android key store and generates and stores
 * it on the first call. Because the key lives in the key store, every later call, from this
 * instance or a new one, reads back the same key rather than making another.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;

/**
 * Keeps one AES key for AES/GCM/NoPadding in the AndroidKeyStore and creates it when it is
 * absent.
 */
public final class KeyStoreProviderFromM implements KeyStoreProvider {
    /**
     * Provider name used both to open the store and to generate the key inside it.
     */
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "tracker_data_source_key";

    @Override
    public Key secretKey() throws IOException, InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // Loading with null parameters opens the Android key store, and it must happen before
        // containsAlias or getKey.
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            // Android key store entries take no password, so null is passed.
            return keyStore.getKey(KEY_ALIAS, null);
        }

        KeyGenerator keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The key may only encrypt and decrypt in GCM mode with no padding; the key store refuses
        // other modes for it.
        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        // Generating through the AndroidKeyStore provider also saves the key under KEY_ALIAS, so
        // the next call takes the containsAlias branch.
        return keyGenerator.generateKey();
    }
}
