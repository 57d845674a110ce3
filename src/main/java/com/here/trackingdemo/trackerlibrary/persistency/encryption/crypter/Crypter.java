/*
 * Declares the contract for turning raw bytes into an EncryptedInfo and back; CrypterBeforeM
 * (AES-CBC), CrypterFromM (AES-GCM) and CrypterSupport, which forwards to CrypterFromM, implement
 * it. A value returned by encrypt is meant to go unchanged to decrypt on the same implementation
 * with the same key.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.EncryptedInfo;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Crypter {
    /**
     * Returns the plaintext; the checked exceptions let keystore, key and cipher failures reach
     * the caller unwrapped.
     */
    byte[] decrypt(EncryptedInfo encryptedInfo) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException;

    /**
     * Returns the ciphertext together with the IV that decrypt needs to reverse it.
     */
    EncryptedInfo encrypt(byte[] rawData) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException;
}
