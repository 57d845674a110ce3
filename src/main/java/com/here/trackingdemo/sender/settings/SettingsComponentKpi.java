/*
 * Drives the KPI debug settings screen. It keeps the KPI-to-file switch, the KPI logging state and
 * the stored network traffic info in step, and it shows and deletes the default KPI file.
 * onSetUpPreferenceView applies the saved switch value, fills the delete entry's summary with file
 * info and attaches the delete click listener, so it must run before that listener can fire. Later
 * switch flips arrive through onSharedPreferenceChanged, while a permission result rewrites the
 * switch itself. Toast messages go out through the inherited mSettingsListener when one is set.
 */
package com.here.trackingdemo.sender.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceClickListener;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.trackerlibrary.utils.LogUtils;
import com.here.trackingdemo.trackerlibrary.utils.NetworkTrafficStore;
import com.here.trackingdemo.trackerlibrary.utils.NetworkUtils;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;
import com.here.trackingdemo.utils.AppUtils;

import java.io.File;

/**
 * Handles the UI interactions of the Kpi settings screen.
 *
 */
class SettingsComponentKpi extends SettingsComponent implements PermissionsResultHandler {

    /**
     * onRequestPermissionsResult acts only on a result carrying this request code and ignores
     * results with any other code.
     */
    private static final int REQ_CODE_WRITE_KPI = 412;

    @Override
    public int getPreferenceResource() {
        return R.xml.settings_debug_kpi;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull PreferenceFragmentCompat fragment,
                                           @NonNull SharedPreferences preferences,
                                           int requestCode, @NonNull String[] permissions,
                                           @NonNull int... grantResults) {

        Context context = fragment.getActivity();

        // The outcome comes from the app's current permission state through
        // hasAllRequiredPermissions, not from the permissions and grantResults arrays, so only
        // what that check reports decides the result.
        boolean allGranted = PermissionHandlerKt.hasAllRequiredPermissions(context);

        if (requestCode == REQ_CODE_WRITE_KPI) {
            // The stored preference, the KPI logging state and the visible switch all get the same
            // granted value, so a denial turns the switch back off.
            String keyEnableKpiToFile = context.getString(R.string.settings_key_kpi_enable_file);
            preferences.edit().putBoolean(keyEnableKpiToFile, allGranted).apply();
            LogUtils.enableKpiLogging(context, allGranted);

            if (allGranted) {
                // write initial traffic info with app UID
                String packageName = context.getPackageName();
                // A traffic snapshot is stored only on a grant, tagged with the app's UID looked
                // up from its package name; updateKpiConfiguration removes it again whenever the
                // switch is off.
                NetworkTrafficStore.storeNetworkTrafficInfo(context, preferences,
                        NetworkUtils.getNetworkTrafficInfoWithAppUid(AppUtils.getAppUid(context, packageName)));
            }

            Preference enableKpiPreference = fragment.findPreference(keyEnableKpiToFile);
            // The instanceof check is also false for a null lookup, so a missing or non-toggle
            // preference is skipped rather than cast.
            if (enableKpiPreference instanceof TwoStatePreference) {
                ((TwoStatePreference) enableKpiPreference).setChecked(allGranted);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(@NonNull PreferenceFragmentCompat fragment,
                                          @NonNull SharedPreferences preferences, @Nullable String key) {
        Context context = fragment.getActivity();
        // A detached fragment has no activity to read keys from, so the change is ignored.
        if (context == null) {
            return;
        }

        // TextUtils.equals accepts a null key, which then matches neither branch; any other key is
        // ignored here.
        if (TextUtils.equals(key, context.getString(R.string.settings_key_kpi_enable_file))) {
            updateKpiConfiguration(fragment, preferences);
        } else if (TextUtils.equals(key, context.getString(R.string.settings_key_kpi_delete_file))) {
            updateFileSummary(fragment);
        }
    }

    @Override
    public void onSetUpPreferenceView(@NonNull PreferenceFragmentCompat fragment,
                                      @NonNull SharedPreferences preferences) {
        updateKpiConfiguration(fragment, preferences);

        updateFileSummary(fragment);

        // The listener is attached only here, so delete clicks do nothing until set-up has run.
        fragment.findPreference(fragment.getActivity().getString(R.string.settings_key_kpi_delete_file))
                .setOnPreferenceClickListener(mDeleteFileClickListener);
    }

    /**
     * A null file and empty file info both give the same fallback text, so the summary is never
     * blank; with no default KPI file it shows settings_summary_no_file_available.
     */
    private String getFileSummaryText(@NonNull Context context) {
        File kpiFile = LogUtils.getDefaultKpiFile(context);
        if (kpiFile == null) {
            return context.getString(R.string.settings_summary_no_file_available);
        } else {
            String fileInfo = LogUtils.getFileInfo(context, kpiFile);
            return (TextUtils.isEmpty(fileInfo))
                    ? context.getString(R.string.settings_summary_no_file_available) : fileInfo;
        }
    }

    private void notifyToastMessageRequested(@NonNull String msg) {
        // With no listener registered, the message is dropped.
        if (mSettingsListener != null) {
            mSettingsListener.onToastMessageRequested(msg);
        }
    }

    private void updateFileSummary(@NonNull PreferenceFragmentCompat fragment) {
        Context context = fragment.getActivity();
        String fileSummary = getFileSummaryText(context);
        Preference deletePreference =
                fragment.findPreference(context.getString(R.string.settings_key_kpi_delete_file));
        deletePreference.setSummary(fileSummary);
    }

    private void updateKpiConfiguration(@NonNull PreferenceFragmentCompat fragment,
                                        @NonNull SharedPreferences preferences) {

        Log.writeKpiToFile();
        Context context = fragment.getActivity();

        // The switch defaults to false when it was never saved, so a fresh install starts with KPI
        // logging off and clears any stored traffic info.
        boolean enableKpiLogging = preferences.getBoolean(context.getString(R.string.settings_key_kpi_enable_file), false);
        LogUtils.enableKpiLogging(context, enableKpiLogging);

        // remove stored traffic info
        if (!enableKpiLogging) {
            NetworkTrafficStore.removeNetworkTrafficInfo(context, preferences);
        }
    }

    /**
     * Created with the component and attached to the delete preference in onSetUpPreferenceView,
     * so the preference passed in is that delete entry.
     */
    private final OnPreferenceClickListener mDeleteFileClickListener = new OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(@NonNull Preference preference) {
            Context context = preference.getContext();
            boolean success;
            File kpiFile = LogUtils.getDefaultKpiFile(context);

            // A file with empty info is treated like a missing one: the user gets the no-file
            // toast and nothing is cleared.
            if (kpiFile == null || TextUtils.isEmpty(LogUtils.getFileInfo(context, kpiFile))) {
                String message = context.getString(R.string.settings_message_no_file_to_delete);
                notifyToastMessageRequested(message);
                return false;
            }


            // The boolean from Log.clearKpiFile chooses between the success and error messages.
            success = Log.clearKpiFile(kpiFile);

            int messageResourceId = (success) ? R.string.settings_message_file_delete_success
                    : R.string.settings_message_file_delete_error;
            String message = context.getString(messageResourceId);
            notifyToastMessageRequested(message);

            // The summary is recomputed right after clearing, so it shows the file's new state,
            // such as the no-file text once the info comes back empty.
            preference.setSummary(getFileSummaryText(context));
            // Returning false reports the click as not handled, as on the early path above.
            return false;
        }
    };

}
