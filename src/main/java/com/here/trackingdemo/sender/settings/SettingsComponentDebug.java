/*
 * Settings section for the application environment, the positioning data methods and the
 * show-notifications flag. Setup only refreshes summaries and passes on the notifications flag. A
 * user change of the environment also reinitialises the IoT client and asks the listener for a
 * credential reset, which the fragment carries out. A denied location permission under the
 * controller's request code reverts the positioning methods to the default set and tells the user.
 */
package com.here.trackingdemo.sender.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.here.trackingdemo.common.ApplicationEnvironment;
import com.here.trackingdemo.network.models.PositioningData;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.utils.IoTCloudUtils;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

import java.util.Set;

class SettingsComponentDebug extends SettingsComponent implements PermissionsResultHandler {

    /**
     * Skipped silently when no listener is attached, so no reset is requested while the fragment
     * has no view.
     */
    private void notifyResetThingCredentialsRequested(@NonNull final String resetMessage) {
        if (mSettingsListener != null) {
            mSettingsListener.onResetThingCredentialsRequested(resetMessage);
        }
    }

    private void notifyToastMessageRequested(@NonNull final String message) {
        if (mSettingsListener != null) {
            mSettingsListener.onToastMessageRequested(message);
        }
    }

    /**
     * resetCredentialsOnChange is false on setup and true when the stored environment changes; the
     * summary is updated in both cases.
     */
    private void updateApplicationEnvironment(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                              @NonNull final SharedPreferences sharedPreferences,
                                              final boolean resetCredentialsOnChange) {

        final Context activity = preferenceFragmentCompat.getActivity();
        final String keyEnvironment = activity.getString(R.string.settings_application_environment_key);
        final String defaultEnvironment = activity.getString(R.string.settings_application_environment_value_default);
        // The summary shows the stored value, or the default string when the key is absent.
        final String applicationEnvironment = sharedPreferences.getString(keyEnvironment, defaultEnvironment);

        Preference environmentPreference = preferenceFragmentCompat.findPreference(keyEnvironment);
        environmentPreference.setSummary(applicationEnvironment);

        if (!resetCredentialsOnChange) {
            return;
        }

        // The IoT client is rebuilt for the environment that ApplicationEnvironment reads from the
        // context, before the reset is requested.
        IoTCloudUtils.initIoTClient(ApplicationEnvironment.getApplicationEnvironment(activity));

        // Reset the thing credentials when the environment is changed.
        final String resetMessage = activity.getString(R.string.provision_things_credentials_reset);
        notifyResetThingCredentialsRequested(resetMessage);
    }

    private void updateDataHandling(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                    @NonNull final SharedPreferences sharedPreferences) {

        final Context activity = preferenceFragmentCompat.getActivity();
        final String positioningDataKeyString = activity.getString(R.string.settings_key_positioning_data_methods);
        // The stored value is a string that PositioningData parses into a set; the default-set
        // string is used when the key is absent.
        final String positioningDataValue = sharedPreferences.getString(positioningDataKeyString, PositioningData.getDefaultSetAsString());
        final Set<PositioningData> positioningDataSet = PositioningData.convertStringToSet(positioningDataValue);

        Preference positioningDataPreference = preferenceFragmentCompat.findPreference(positioningDataKeyString);
        // The summary is the readable form of the parsed set, not the raw stored string.
        positioningDataPreference.setSummary(PositioningData.convertSetToReadableString(activity, positioningDataSet));
    }

    private void updateShowNotifications(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                         @NonNull final SharedPreferences sharedPreferences) {
        final Context activity = preferenceFragmentCompat.getActivity();
        final String keyShowNotifications = activity.getString(R.string.settings_key_show_notifications);
        // Defaults to false when unset; the flag is passed to SettingsUtils on every setup and on
        // every change of this key.
        final boolean showNotifications = sharedPreferences.getBoolean(keyShowNotifications, false);
        SettingsUtils.setShowNotificationsFlag(showNotifications);
    }

    @Override
    public int getPreferenceResource() {
        return R.xml.settings_debug;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                           @NonNull final SharedPreferences sharedPreferences,
                                           final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int... grantResults) {

        final Context activity = preferenceFragmentCompat.getActivity();
        final boolean allPermissionsGranted = PermissionHandlerKt.hasAllRequiredPermissions(activity);

        // Both conditions are needed: another request code, or a full grant, leaves the stored
        // methods alone. Permission state comes from hasAllRequiredPermissions rather than from
        // grantResults.
        if (requestCode == DebugSettingsController.REQ_CODE_SEND_LOCATIONS && !allPermissionsGranted) {
            final String positioningDataKeyString = activity.getString(R.string.settings_key_positioning_data_methods);
            // While the change listener is registered, writing the default back also fires it,
            // which runs updateDataHandling again for the same key.
            sharedPreferences.edit().putString(positioningDataKeyString, PositioningData.getDefaultSetAsString()).apply();

            final Preference preference = preferenceFragmentCompat.findPreference(positioningDataKeyString);
            if (preference instanceof ListPreference) {
                final ListPreference listPreference = (ListPreference) preference;
                // The summary is set directly from the default set, so it is correct even when no
                // change listener is running.
                listPreference.setSummary(PositioningData.convertSetToReadableString(activity,
                        PositioningData.getDefaultSet()));
            }

            notifyToastMessageRequested(activity.getString(R.string.permission_send_gps_locations_denied));
        }
    }

    @Override
    public void onSetUpPreferenceView(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                      @NonNull final SharedPreferences sharedPreferences) {
        // Passing false keeps a resume from resetting credentials; only a real change of the
        // stored environment does.
        updateApplicationEnvironment(preferenceFragmentCompat, sharedPreferences, false);
        updateDataHandling(preferenceFragmentCompat, sharedPreferences);
        updateShowNotifications(preferenceFragmentCompat, sharedPreferences);
    }

    @Override
    public void onSharedPreferenceChanged(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                          @NonNull final SharedPreferences sharedPreferences,
                                          @NonNull final String key) {

        final Context context = preferenceFragmentCompat.getActivity();

        // A detached fragment has no activity, and the key lookups below need one.
        if (context == null) {
            return;
        }

        // Keys are matched one at a time; a key owned by another section falls through all three
        // checks.
        if (TextUtils.equals(key, context.getString(R.string.settings_application_environment_key))) {
            updateApplicationEnvironment(preferenceFragmentCompat, sharedPreferences, true);
        } else if (TextUtils.equals(key, context.getString(R.string.settings_key_positioning_data_methods))) {
            updateDataHandling(preferenceFragmentCompat, sharedPreferences);
        } else if (TextUtils.equals(key, context.getString(R.string.settings_key_show_notifications))) {
            updateShowNotifications(preferenceFragmentCompat, sharedPreferences);
        }
    }
}
