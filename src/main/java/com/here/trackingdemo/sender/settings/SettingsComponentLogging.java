/*
 * Drives the logging debug settings screen. It keeps the file-logging switch and the file logging
 * state in step, and it shows and deletes the default log file. onSetUpPreferenceView applies the
 * saved switch value, writes the log file info into the delete entry's summary and attaches the
 * delete click listener. Switch flips arrive later through onSharedPreferenceChanged, and a
 * permission result overwrites both the stored switch and the visible one. Toast messages reach
 * the user only through the inherited mSettingsListener.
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
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;

import java.io.File;

/**
 * Handles the UI interactions of the Logging settings screen.
 */
class SettingsComponentLogging extends SettingsComponent implements PermissionsResultHandler {

    /**
     * Results carrying any other request code pass through onRequestPermissionsResult without
     * effect.
     */
    private static final int REQ_CODE_WRITE_LOGS = 999;

    @Override
    public int getPreferenceResource() {
        return R.xml.settings_debug_logging;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull PreferenceFragmentCompat fragment,
                                           @NonNull SharedPreferences preferences,
                                           int requestCode, @NonNull String[] permissions,
                                           @NonNull int... grantResults) {

        Context context = fragment.getActivity();

        // The decision rests on hasAllRequiredPermissions for the current context; the permissions
        // and grantResults arguments are not read.
        boolean allGranted = PermissionHandlerKt.hasAllRequiredPermissions(context);

        if (requestCode == REQ_CODE_WRITE_LOGS) {
            // The preference, the file logging state and the on-screen switch all take the granted
            // value, so a refusal leaves logging off and the switch unchecked.
            String keyEnableFileLogging = context.getString(R.string.settings_key_enable_file_logging);
            preferences.edit().putBoolean(keyEnableFileLogging, allGranted).apply();
            LogUtils.enableFileLogging(context, allGranted);

            Preference enableFileLoggingPreference = fragment.findPreference(keyEnableFileLogging);
            // A null lookup fails instanceof as well, so the cast only happens on a real toggle
            // preference.
            if (enableFileLoggingPreference instanceof TwoStatePreference) {
                ((TwoStatePreference) enableFileLoggingPreference).setChecked(allGranted);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(@NonNull PreferenceFragmentCompat fragment,
                                          @NonNull SharedPreferences preferences, @Nullable String key) {

        Context context = fragment.getActivity();
        // Without an attached activity there are no string resources to compare keys against, so
        // the change is dropped.
        if (context == null) {
            return;
        }

        // A null key equals neither resource key, and any unrelated key falls through with nothing
        // done.
        if (TextUtils.equals(key, context.getString(R.string.settings_key_enable_file_logging))) {
            updateLoggingConfiguration(fragment, preferences);
        } else if (TextUtils.equals(key, context.getString(R.string.settings_key_delete_logs_file))) {
            updateLogsFileSummary(fragment);
        }
    }

    @Override
    public void onSetUpPreferenceView(@NonNull PreferenceFragmentCompat fragment,
                                      @NonNull SharedPreferences preferences) {

        updateLoggingConfiguration(fragment, preferences);

        updateLogsFileSummary(fragment);

        // Delete clicks are wired up only at this point, after the summary has been filled.
        fragment.findPreference(fragment.getActivity().getString(R.string.settings_key_delete_logs_file))
                .setOnPreferenceClickListener(mDeleteLogsFileClickListener);
    }

    /**
     * A missing file and a file whose info is empty both fall back to the no-file text, so the
     * summary always shows something.
     */
    private String getLogFileSummaryText(@NonNull Context context) {
        File logFile = LogUtils.getDefaultLogFile(context);
        if (logFile == null) {
            return context.getString(R.string.settings_summary_no_file_available);
        } else {
            String fileInfo = LogUtils.getFileInfo(context, logFile);
            return (TextUtils.isEmpty(fileInfo))
                    ? context.getString(R.string.settings_summary_no_file_available) : fileInfo;
        }
    }

    private void notifyToastMessageRequested(@NonNull String msg) {
        // If no listener is set, the toast request goes nowhere.
        if (mSettingsListener != null) {
            mSettingsListener.onToastMessageRequested(msg);
        }
    }

    private void updateLoggingConfiguration(@NonNull PreferenceFragmentCompat fragment,
                                            @NonNull SharedPreferences preferences) {
        Context context = fragment.getActivity();

        // A switch that was never saved reads as false, which keeps file logging off by default.
        boolean enableFileLogging = preferences
                .getBoolean(context.getString(R.string.settings_key_enable_file_logging), false);
        LogUtils.enableFileLogging(context, enableFileLogging);
    }

    private void updateLogsFileSummary(@NonNull PreferenceFragmentCompat fragment) {

        Context context = fragment.getActivity();
        String logFileSummary = getLogFileSummaryText(context);
        Preference deletePreference =
                fragment.findPreference(context.getString(R.string.settings_key_delete_logs_file));
        deletePreference.setSummary(logFileSummary);
    }

    /**
     * Bound to the delete-logs preference in onSetUpPreferenceView, so the clicked preference is
     * the one whose summary is refreshed below.
     */
    private final OnPreferenceClickListener mDeleteLogsFileClickListener =
            new OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    Context context = preference.getContext();
                    boolean success;
                    File logsFile = LogUtils.getDefaultLogFile(context);

                    // An empty info string counts as no file, giving the no-file toast without
                    // calling clearLogFile.
                    if (logsFile == null || TextUtils.isEmpty(LogUtils.getFileInfo(context, logsFile))) {
                        String message = context.getString(R.string.settings_message_no_file_to_delete);
                        notifyToastMessageRequested(message);
                        return false;
                    }

                    // The boolean result from Log.clearLogFile selects the success or the error
                    // toast.
                    success = Log.clearLogFile(logsFile);

                    int messageResourceId = (success)
                            ? R.string.settings_message_file_delete_success
                            : R.string.settings_message_file_delete_error;

                    String message = context.getString(messageResourceId);
                    notifyToastMessageRequested(message);

                    // The summary is rebuilt right away, so after a successful clear it reflects
                    // whatever file info remains or the no-file text.
                    preference.setSummary(getLogFileSummaryText(context));

                    // Both exits return false, so the click is never reported as handled.
                    return false;
                }
            };
}
