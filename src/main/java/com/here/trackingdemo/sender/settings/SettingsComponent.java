/*
 * Base class for a settings section: a subclass supplies its preference XML and reacts to setup
 * and to preference changes. The controller enables each component once and skips disabled ones.
 */
package com.here.trackingdemo.sender.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.XmlRes;
import androidx.preference.PreferenceFragmentCompat;

/**
 * The base settings component used by the extended {@link SettingsComponent} classes.
 */
public abstract class SettingsComponent {

    /**
     * Package-visible so subclasses can notify it; it is null whenever no fragment view exists.
     */
    @Nullable
    SettingsListener mSettingsListener;

    @XmlRes
    public abstract int getPreferenceResource();

    /**
     * False from construction until setEnabled is called; nothing sets it back.
     */
    private boolean mIsEnabled;

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public abstract void onSetUpPreferenceView(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                               @NonNull final SharedPreferences sharedPreferences);

    public abstract void onSharedPreferenceChanged(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                                   @NonNull final SharedPreferences sharedPreferences,
                                                   @NonNull final String key);

    public void setEnabled() {
        mIsEnabled = true;
    }

    public void setSettingsListener(@Nullable final SettingsListener settingsListener) {
        mSettingsListener = settingsListener;
    }
}
