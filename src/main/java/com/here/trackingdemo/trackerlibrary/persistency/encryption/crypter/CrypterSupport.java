/*
 * Implements Crypter by handing every call to the injected CrypterFromM, so all data passing
 * through it uses AES-GCM and that instance's key source. It adds only its own null checks on the
 * arguments, which run before any key or cipher work. Exceptions from CrypterFromM pass through
 * unchanged.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.EncryptedInfo;

import kotlin.jvm.internal.Intrinsics;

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

public final class CrypterSupport implements Crypter {
    /**
     * The only delegate; this class has no CBC path, so data encrypted by CrypterBeforeM cannot be
     * read through it.
     */
    private final CrypterFromM crypterFromM;

    public CrypterSupport(CrypterFromM crypterFromM) {
        Intrinsics.checkNotNullParameter(crypterFromM, "crypterFromM");
        this.crypterFromM = crypterFromM;
    }

    @Override
    public byte[] decrypt(EncryptedInfo encryptedInfo) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        Intrinsics.checkNotNullParameter(encryptedInfo, "encryptedInfo");
        // Expects an EncryptedInfo made by AES-GCM encryption; one made by CrypterBeforeM fails
        // the tag check and throws.
        return this.crypterFromM.decrypt(encryptedInfo);
    }

    @Override
    public EncryptedInfo encrypt(byte[] rawData) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        Intrinsics.checkNotNullParameter(rawData, "input");
        // The result is the GCM EncryptedInfo from CrypterFromM, IV included.
        return this.crypterFromM.encrypt(rawData);
    }
}
