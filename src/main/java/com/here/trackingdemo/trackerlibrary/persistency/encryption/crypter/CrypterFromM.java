/*
 * Encrypts and decrypts byte arrays with AES in GCM mode, taking the key from the injected
 * KeyStoreProvider on each call. encrypt lets the cipher generate the IV, Base64-encodes the
 * ciphertext with its appended authentication tag and returns both in an EncryptedInfo; decrypt
 * rebuilds the GCM parameters from that IV and checks the tag while decrypting. An EncryptedInfo
 * is only readable with the key and IV it was produced with.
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

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public final class CrypterFromM implements Crypter {
    private final KeyStoreProvider keyStoreProvider;

    public CrypterFromM(KeyStoreProvider keyStoreProvider) {
        Intrinsics.checkNotNullParameter(keyStoreProvider, "keyStoreProvider");
        this.keyStoreProvider = keyStoreProvider;
    }

    @Override
    public byte[] decrypt(EncryptedInfo encryptedInfo) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(encryptedInfo, "encryptedInfo");
        Key key = this.keyStoreProvider.secretKey();

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length must match the one used when encrypting; the stored IV is passed
        // as it is.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, encryptedInfo.getIv()));
        byte[] deCodedData = Base64.decode(encryptedInfo.getData(), Base64.DEFAULT);
        // Verifies the tag before returning anything; tampered data or a different key throws
        // AEADBadTagException, a subclass of BadPaddingException.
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

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Without parameters the provider generates the IV, so each call gets its own, which GCM
        // relies on because an IV must not repeat under one key.
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // Output is the input plus the 16-byte tag: 20 bytes give 36, and an empty input gives the
        // tag alone.
        byte[] cipherText = cipher.doFinal(rawData);
        String encodedText = Base64.encodeToString(cipherText, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(encodedText, "encodeToString(...)");

        // Read after doFinal and returned so decrypt can rebuild the GCMParameterSpec.
        byte[] iv = cipher.getIV();
        Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");

        return new EncryptedInfo(encodedText, iv);
    }
}
