/*
 * Holds the log tag and the two preference key names that match the literals EncryptionStorage
 * uses.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

public final class EncryptionStorageKt {

    static final String LOG_TAG = "EncryptionStorage";
    private static final String VECTOR_KEY = "HERETracker_iv";
    private static final String PROPERTY_KEY = "HERETracker";
}
