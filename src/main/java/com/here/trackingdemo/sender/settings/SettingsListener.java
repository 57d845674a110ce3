package com.here.trackingdemo.sender.settings;

import androidx.annotation.NonNull;

/**
 * Receives requests from settings components; components check for null before calling it.
 */
public interface SettingsListener {

    /**
     * Requests a reset of the thing credentials.
     */
    void onResetThingCredentialsRequested(String message);

    /**
     * Requests showing a toast message.
     */
    void onToastMessageRequested(@NonNull String message);
}
