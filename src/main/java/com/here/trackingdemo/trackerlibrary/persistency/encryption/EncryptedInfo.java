/*
 * Pairs an encrypted payload string with the initialization vector bytes needed to decrypt it.
 * Both are required non-null, and getIv returns the stored array itself.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedInfo {

    private final String data;
    private final byte[] iv;

    public EncryptedInfo(String data, byte[] iv) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(iv, "iv");
        this.data = data;
        this.iv = iv;
    }

    public final String getData() {
        return data;
    }

    public final byte[] getIv() {
        return iv;
    }
}
