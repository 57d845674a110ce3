/*
 * Stores whether the terms of service were accepted as a boolean in the default shared
 * preferences.
 */
package com.here.trackingdemo.sender.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public final class LauncherUtils {

    private static final String KEY_IS_TOS_ACCEPTED = "KEY_IS_TOS_ACCEPTED";

    private LauncherUtils() {
        // Hidden constructor
    }

    public static boolean isTosAccepted(@NonNull Context context) {
        // Reads false until setTosAcceptedToTrue has stored the flag; nothing here sets it back to
        // false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_IS_TOS_ACCEPTED, false);
    }

    public static void setTosAcceptedToTrue(@NonNull Context context) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // immediate isTosAccepted call already sees true.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(KEY_IS_TOS_ACCEPTED, true).apply();
    }

}
