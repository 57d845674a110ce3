/*
 * Persists one EncryptedInfo in SharedPreferences under two keys. The data string is stored as it
 * is, and the IV is stored as Base64 text so the bytes survive a string-only store. getProperty
 * returns null until setProperty has written both keys.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import android.content.SharedPreferences;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

/**
 * [EncryptedInfo] storage. It is a wrapper around [SharedPreferences] providing simple API.
 *
 * @param preferences shared preferences
 */
public final class EncryptionStorage {

    private final SharedPreferences preferences;

    public EncryptionStorage(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    public final EncryptedInfo getProperty() {
        // Both keys must be present; if either one is missing the store is treated as empty.
        if (!preferences.contains("HERETracker") || !preferences.contains("HERETracker_iv")) {
            return null;
        }

        String data = preferences.getString("HERETracker", null);
        if (data == null) {
            return null;
        }

        // Decoding with the same DEFAULT flags used for writing restores the original IV bytes.
        byte[] iv = Base64.decode(preferences.getString("HERETracker_iv", null), Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(iv, "decode(...)");
        return new EncryptedInfo(data, iv);
    }

    public final void setProperty(EncryptedInfo encryptedInfo) {
        Intrinsics.checkNotNullParameter(encryptedInfo, "encryptedInfo");
        String iv = Base64.encodeToString(encryptedInfo.getIv(), Base64.DEFAULT);
        // Both values are put into one editor and written with a single commit, so they are stored
        // together.
        preferences.edit()
                .putString("HERETracker", encryptedInfo.getData())
                .putString("HERETracker_iv", iv)
                .commit();
    }
}
