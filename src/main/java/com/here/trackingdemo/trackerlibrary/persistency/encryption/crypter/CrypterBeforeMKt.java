/*
 * Holds the AES-CBC transformation string that CrypterBeforeM also writes inline.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

public final class CrypterBeforeMKt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
}
