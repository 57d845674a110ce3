/*
 * Supplies the secret passphrase as a char array, creating it once and reusing it after that. On
 * the first call nothing is stored, so a random array is generated, its UTF-8 bytes are encrypted
 * by the Crypter, and the result is saved through EncryptionStorage. Later calls load that record
 * and decrypt it back to the same characters. The same UTF-8 charset must be used in both
 * directions.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.Crypter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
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

public final class PassphraseProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * UTF-8 is used both when encrypting the generated characters and when decoding the decrypted
     * bytes, so the round trip gives back the same characters.
     */
    private static final Charset CHARSET;
    private static final String LOG_TAG = "PassphraseProvider";
    private final Crypter crypter;
    private final EncryptionStorage encryptionStorage;
    private final RandomCharArray randomCharArray;

    static {
        CHARSET = StandardCharsets.UTF_8;
    }

    public PassphraseProvider(Crypter crypter,
                              EncryptionStorage encryptionStorage,
                              RandomCharArray randomCharArray) {
        Intrinsics.checkNotNullParameter(crypter, "crypter");
        Intrinsics.checkNotNullParameter(encryptionStorage, "encryptionStorage");
        Intrinsics.checkNotNullParameter(randomCharArray, "randomCharArray");
        this.crypter = crypter;
        this.encryptionStorage = encryptionStorage;
        this.randomCharArray = randomCharArray;
    }

    /**
     * Provide (generate/extract/decrypt) secret passphrase
     */
    public final char[] passphrase() throws
        IOException, InvalidAlgorithmParameterException, InvalidKeyException,
        KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
        UnrecoverableKeyException, CertificateException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        // A stored record means a passphrase was made earlier. Null means this is the first use,
        // or one of the two keys is missing.
        EncryptedInfo property = encryptionStorage.getProperty();
        if (property != null) {
            byte[] bytes = crypter.decrypt(property);
            // The generated characters are ASCII letters and digits, so each one is a single UTF-8
            // byte. A 21-character passphrase therefore decrypts to 21 bytes and rebuilds as 21
            // characters.
            char[] passphrase = new String(bytes, CHARSET).toCharArray();
            Intrinsics.checkNotNullExpressionValue(passphrase, "toCharArray(...)");
            Log.d(LOG_TAG, "Passphrase from store");
            return passphrase;
        }

        // This branch runs only when storage holds no record. Each passphrase produced here
        // replaces the record that setProperty writes.
        char[] generated = randomCharArray.random();
        // Only the encrypted form is persisted; the plain characters stay in memory.
        EncryptedInfo crypt =
            crypter.encrypt(new String(generated).getBytes(CHARSET));
        encryptionStorage.setProperty(crypt);

        Log.d(LOG_TAG, "Passphrase to be stored");
        // The freshly generated array is returned directly rather than being read back and
        // decrypted.
        return generated;
    }

    public static final class Companion {
        private Companion() {
        }

        public /*synthetic*/ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
