/*
 * Owns five settings components and sends each fragment event to them in a fixed order.
 * getListOfPreferenceResources must run first: it enables every component and returns their XML
 * resources for the fragment to inflate. Later calls reach the shared preferences through the
 * fragment's preference screen. onResume and onSharedPreferenceChanged reach only enabled
 * components, permission results reach those that implement PermissionsResultHandler, and all five
 * share one settings listener.
 */
package com.here.trackingdemo.sender.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import com.here.trackingdemo.sender.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings controller that manages the settings with the settings UI.
 */
class DebugSettingsController {
    private final PreferenceFragmentCompat mPreferenceFragmentCompat;
    private final SettingsComponent mDebugComponent;
    private final SettingsComponent mPositioningComponent;
    private final SettingsComponent mCachingComponent;
    private final SettingsComponent mLoggingComponent;
    private final SettingsComponent mKpiComponent;

    /**
     * Request code that SettingsComponentDebug compares against when a permission result arrives.
     */
    public static final int REQ_CODE_SEND_LOCATIONS = 634;

    public DebugSettingsController(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat) {
        mPreferenceFragmentCompat = preferenceFragmentCompat;
        mDebugComponent = new SettingsComponentDebug();
        mCachingComponent = new SettingsComponentCaching();
        mPositioningComponent = new SettingsComponentPositioning();
        mLoggingComponent = new SettingsComponentLogging();
        mKpiComponent = new SettingsComponentKpi();
    }

    @NonNull
    private SharedPreferences getSharedPreferences() {
        // Reads through the preference screen, so it needs the screen that the fragment builds in
        // onCreatePreferences.
        return mPreferenceFragmentCompat.getPreferenceScreen().getSharedPreferences();
    }

    private void handlePermissionsResult(@NonNull final SettingsComponent settingsComponent,
                                         final int requestCode,
                                         @NonNull final String[] permissions,
                                         @NonNull final int... grantResults) {
        // Components without a permissions hook ignore results.
        if (!(settingsComponent instanceof PermissionsResultHandler)) {
            return;
        }

        final PermissionsResultHandler permissionsResultHandler = (PermissionsResultHandler) settingsComponent;
        permissionsResultHandler.onRequestPermissionsResult(mPreferenceFragmentCompat, getSharedPreferences(),
                requestCode, permissions, grantResults);
    }

    private void handleSetUpPreferenceViewWhenNeeded(@NonNull final SettingsComponent settingsComponent,
                                                     @NonNull final SharedPreferences sharedPreferences) {
        // Disabled components keep their views untouched; only getListOfPreferenceResources
        // enables a component.
        if (settingsComponent.isEnabled()) {
            settingsComponent.onSetUpPreferenceView(mPreferenceFragmentCompat, sharedPreferences);
        }
    }

    private void handleSharedPreferenceChangedWhenNeeded(@NonNull final SettingsComponent settingsComponent,
                                                         @NonNull final SharedPreferences sharedPreferences,
                                                         @NonNull final String key) {
        if (settingsComponent.isEnabled()) {
            settingsComponent.onSharedPreferenceChanged(mPreferenceFragmentCompat, sharedPreferences, key);
        }
    }

    /**
     * Get a list of preference resources.
     * @return The list of preferences.
     */
    @NonNull
    public List<Integer> getListOfPreferenceResources() {
        // The list order sets the order in which the fragment appends the preference XMLs, and so
        // the order of sections on screen: debug, logging, positioning, caching, KPI.
        final List<Integer> listOfPreferenceResources = new ArrayList<>();

        // Enabling happens only here, so if this method is skipped every component stays disabled
        // and the resume and change callbacks do nothing.
        mDebugComponent.setEnabled();
        listOfPreferenceResources.add(mDebugComponent.getPreferenceResource());

        mLoggingComponent.setEnabled();
        listOfPreferenceResources.add(mLoggingComponent.getPreferenceResource());

        mPositioningComponent.setEnabled();
        listOfPreferenceResources.add(mPositioningComponent.getPreferenceResource());

        mCachingComponent.setEnabled();
        listOfPreferenceResources.add(mCachingComponent.getPreferenceResource());

        mKpiComponent.setEnabled();
        listOfPreferenceResources.add(mKpiComponent.getPreferenceResource());

        return listOfPreferenceResources;
    }

    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int... grantResults) {
        // Results go to the logging, debug, caching and KPI components, each filtered by
        // handlePermissionsResult. Every one of them sees every request code and checks for its
        // own.
        handlePermissionsResult(mLoggingComponent, requestCode, permissions, grantResults);
        handlePermissionsResult(mDebugComponent, requestCode, permissions, grantResults);
        handlePermissionsResult(mCachingComponent, requestCode, permissions, grantResults);
        handlePermissionsResult(mKpiComponent, requestCode, permissions, grantResults);
    }

    /**
     * Trigger a setup preference at the onResume.
     */
    public void onResume() {
        // Each resume refreshes the summaries and listeners of all enabled components from the
        // stored values, picking up changes made while the screen was hidden.
        final SharedPreferences sharedPreferences = getSharedPreferences();

        handleSetUpPreferenceViewWhenNeeded(mDebugComponent, sharedPreferences);
        handleSetUpPreferenceViewWhenNeeded(mLoggingComponent, sharedPreferences);
        handleSetUpPreferenceViewWhenNeeded(mPositioningComponent, sharedPreferences);
        handleSetUpPreferenceViewWhenNeeded(mCachingComponent, sharedPreferences);
        handleSetUpPreferenceViewWhenNeeded(mKpiComponent, sharedPreferences);
    }

    public void onSharedPreferenceChanged(@NonNull final String key) {
        final SharedPreferences sharedPreferences = getSharedPreferences();

        // Every enabled component receives every key and picks out the ones it owns.
        handleSharedPreferenceChangedWhenNeeded(mDebugComponent, sharedPreferences, key);
        handleSharedPreferenceChangedWhenNeeded(mLoggingComponent, sharedPreferences, key);
        handleSharedPreferenceChangedWhenNeeded(mPositioningComponent, sharedPreferences, key);
        handleSharedPreferenceChangedWhenNeeded(mCachingComponent, sharedPreferences, key);
        handleSharedPreferenceChangedWhenNeeded(mKpiComponent, sharedPreferences, key);
    }

    /**
     * Performs reset preferences while keep the application environment and reenabling the service.
     */
    public void resetPreferencesAndReestablishDefaults() {
        final SharedPreferences sharedPreferences = getSharedPreferences();

        final Context activity = mPreferenceFragmentCompat.getActivity();
        final String keyEnvironment = activity.getString(R.string.settings_application_environment_key);
        final String defaultEnvironment = activity.getString(R.string.settings_application_environment_value_default);
        // The environment is read before the clear because the clear wipes it. A stored
        // environment X survives as X, while an environment that was never set is written as the
        // default.
        final String applicationEnvironment = sharedPreferences.getString(keyEnvironment, defaultEnvironment);

        final String keyEnableService = activity.getString(R.string.settings_key_enable_service);

        final SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // Editor.clear is applied before the puts whatever the call order, so the commit leaves
        // exactly two values: the environment and the enable-service flag set to true.
        sharedPreferencesEditor.clear();
        sharedPreferencesEditor.putString(keyEnvironment, applicationEnvironment);
        sharedPreferencesEditor.putBoolean(keyEnableService, true);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // readers in this process see the reset immediately.
        sharedPreferencesEditor.apply();
    }

    /**
     * Set settings listener to the component.
     * @param settingsListener The callback.
     */
    public void setSettingsListener(@Nullable final SettingsListener settingsListener) {
        // Passing null detaches all components, and their notify helpers then do nothing.
        mDebugComponent.setSettingsListener(settingsListener);
        mLoggingComponent.setSettingsListener(settingsListener);
        mPositioningComponent.setSettingsListener(settingsListener);
        mCachingComponent.setSettingsListener(settingsListener);
        mKpiComponent.setSettingsListener(settingsListener);
    }
}
