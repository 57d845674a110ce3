/*
 * Records in the injected preferences whether the warning dialog has been shown. It uses one
 * boolean key that reads false until saveWarningShown stores true, and nothing here clears it.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.SharedPreferences;

import com.here.trackingdemo.sender.common.di.DefaultPrefs;

public final class WarningDataSource {

    private final SharedPreferences preferences;

    public final boolean wasWarningShown() {
        return preferences.getBoolean("WARNING_DIALOG_SHOWN", false);
    }

    public final void saveWarningShown() {
        // apply updates memory at once, so wasWarningShown returns true straight after this call.
        preferences.edit().putBoolean("WARNING_DIALOG_SHOWN", true).apply();
    }

    public WarningDataSource(@DefaultPrefs SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
