/*
 * Holds the AES-GCM transformation string that CrypterFromM also writes inline.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter;

public final class CrypterFromMKt {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
}
