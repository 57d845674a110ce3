/*
 * Optional hook for settings components that react to permission results; the controller checks
 * for it with instanceof and passes the fragment, its shared preferences and the raw result.
 */
package com.here.trackingdemo.sender.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

interface PermissionsResultHandler {

    void onRequestPermissionsResult(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                    @NonNull final SharedPreferences sharedPreferences,
                                    final int requestCode,
                                    @NonNull final String[] permissions,
                                    @NonNull final int... grantResults);
}
