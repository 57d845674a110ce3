/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using the secret key
 * fetched from the injected KeyStoreProvider on every call. encrypt lets the cipher create the IV,
 * Base64-encodes the ciphertext and packs both into an EncryptedInfo; decrypt reads that IV back,
 * Base64-decodes the data and reverses the cipher. An EncryptedInfo only decrypts while the
 * provider still returns the key it was made with.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

import android.util.Base64;

import com.here.trackingdemo.trackerlibrary.persistency.encryption.EncryptedInfo;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public final class CrypterBeforeM implements Crypter {
    /**
     * Source of the AES key; this class keeps no copy of the key, so each operation asks for it
     * again.
     */
    private final KeyStoreProvider keyStoreProvider;

    public CrypterBeforeM(KeyStoreProvider keyStoreProvider) {
        Intrinsics.checkNotNullParameter(keyStoreProvider, "keyStoreProvider");
        this.keyStoreProvider = keyStoreProvider;
    }

    @Override
    public byte[] decrypt(EncryptedInfo encryptedInfo) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Fails at once on null, before any keystore access.
        Intrinsics.checkNotNullParameter(encryptedInfo, "encryptedInfo");
        Key key = this.keyStoreProvider.secretKey();

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A same-length copy of the stored IV; for AES-CBC it must be 16 bytes or init throws
        // InvalidAlgorithmParameterException.
        byte[] iv = Arrays.copyOf(encryptedInfo.getIv(), encryptedInfo.getIv().length);

        Intrinsics.checkNotNullExpressionValue(iv, "copyOf(...)");
        //IV is recovered from EncryptedInfo and generated secretKey
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));

        // DEFAULT decoding accepts the line breaks that DEFAULT encoding adds in encrypt.
        byte[] deCodedData = Base64.decode(encryptedInfo.getData(), Base64.DEFAULT);

        // Removes the PKCS5 padding; a wrong key or damaged data usually shows up here as
        // BadPaddingException.
        byte[] decryptedData = cipher.doFinal(deCodedData);
        Intrinsics.checkNotNullExpressionValue(decryptedData, "doFinal(...)");
        return decryptedData;
    }

    @Override
    public EncryptedInfo encrypt(byte[] rawData) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(rawData, "input");
        Key key = this.keyStoreProvider.secretKey();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // No IV is passed, so the cipher provider generates one, which must be read back and
        // stored with the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // Padding rounds up to whole 16-byte blocks: 20 input bytes give 32, and an empty input
        // still gives 16.
        byte[] cipherText = cipher.doFinal(rawData);
        // DEFAULT wraps lines and ends with a newline, so 32 bytes become 44 characters plus a
        // line break.
        String encodedText = Base64.encodeToString(cipherText, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(encodedText, "encodeToString(...)");

        byte[] iv = cipher.getIV();
        Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");

        return new EncryptedInfo(encodedText, iv);
    }
}
