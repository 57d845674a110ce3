/*
 * Settings section for the log cache file. One switch turns file caching on or off, and a delete
 * item shows the cache file's info as its summary and removes the file when tapped. Setup and
 * changes pass the switch value to LogUtils. A permission result with this section's request code
 * overwrites the switch with whether all required permissions are held. Toasts go through the
 * shared SettingsListener.
 */
package com.here.trackingdemo.sender.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.trackerlibrary.utils.LogUtils;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;

import java.io.File;

class SettingsComponentCaching extends SettingsComponent implements PermissionsResultHandler {

    /**
     * Private request code matched in onRequestPermissionsResult; this section ignores other
     * codes.
     */
    private static final int REQ_CODE_WRITE_CACHE = 998;

    private final Preference.OnPreferenceClickListener mDeleteFileClickListener =
            new Preference.OnPreferenceClickListener() {

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            final Context context = preference.getContext();
            final File file = LogUtils.getDefaultCacheFile(context);

            // A missing file and empty file info both count as nothing to delete, so the user gets
            // a toast and no delete is attempted.
            if (file == null || TextUtils.isEmpty(LogUtils.getFileInfo(context, file))) {
                notifyToastMessageRequested(context.getString(R.string.settings_message_no_file_to_delete));
                return false;
            }

            // The boolean from clearCacheFile picks the toast text. The summary is refreshed
            // either way, so it shows the file state after the attempt.
            final int resultResId = Log.clearCacheFile(file)
                    ? R.string.settings_message_file_delete_success
                    : R.string.settings_message_file_delete_error;

            notifyToastMessageRequested(context.getString(resultResId));
            preference.setSummary(getFileSummaryText(context));
            // Returning false reports the click as not handled, so the preference's default click
            // handling still runs.
            return false;
        }
    };

    private String getFileSummaryText(@NonNull final Context context) {
        final String summary;
        final File file = LogUtils.getDefaultCacheFile(context);

        if (file == null) {
            summary = context.getString(R.string.settings_summary_no_file_available);
        } else {
            final String fileInfo = LogUtils.getFileInfo(context, file);
            // Empty info falls back to the same no-file text, so the summary is never blank.
            summary = !TextUtils.isEmpty(fileInfo)
                    ? fileInfo
                    : context.getString(R.string.settings_summary_no_file_available);
        }

        return summary;
    }

    private void notifyToastMessageRequested(@NonNull final String message) {
        if (mSettingsListener != null) {
            mSettingsListener.onToastMessageRequested(message);
        }
    }

    private void updateCacheConfiguration(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                          @NonNull final SharedPreferences sharedPreferences) {

        final Context context = preferenceFragmentCompat.getActivity();
        final String enableFileKeyString = context.getString(R.string.settings_key_caching_enable_file);
        // A missing key counts as disabled.
        final boolean enable = sharedPreferences.getBoolean(enableFileKeyString, false);
        LogUtils.enableFileCaching(context, enable);
    }

    private void updateFileSummary(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat) {
        final Context context = preferenceFragmentCompat.getActivity();
        final String summary = getFileSummaryText(context);
        final Preference deleteFilePreference =
                preferenceFragmentCompat.findPreference(context.getString(R.string.settings_key_caching_delete_file));
        // findPreference returns null when the key is not in the inflated XML, so the delete item
        // must exist in settings_debug_caching.
        deleteFilePreference.setSummary(summary);
    }

    @Override
    public int getPreferenceResource() {
        return R.xml.settings_debug_caching;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                           @NonNull final SharedPreferences sharedPreferences,
                                           final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int... grantResults) {

        final Context context = preferenceFragmentCompat.getActivity();
        // The decision comes from whether all required permissions are held now, not from the
        // grantResults array.
        final boolean allPermissionsGranted = PermissionHandlerKt.hasAllRequiredPermissions(context);

        if (requestCode == REQ_CODE_WRITE_CACHE) {
            final String enableFileKeyString = context.getString(R.string.settings_key_caching_enable_file);
            // The stored value, LogUtils and the switch all get the same flag. For example, a
            // denied permission leaves caching off and the switch unchecked.
            sharedPreferences.edit().putBoolean(enableFileKeyString, allPermissionsGranted).apply();
            LogUtils.enableFileCaching(context, allPermissionsGranted);
            Preference preference = preferenceFragmentCompat.findPreference(enableFileKeyString);
            // The instanceof check skips the UI update if the key is absent or belongs to another
            // preference type.
            if (preference instanceof TwoStatePreference) {
                final TwoStatePreference twoStatePreference = (TwoStatePreference) preference;
                twoStatePreference.setChecked(allPermissionsGranted);
            }
        }
    }

    @Override
    public void onSetUpPreferenceView(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                      @NonNull final SharedPreferences sharedPreferences) {

        updateCacheConfiguration(preferenceFragmentCompat, sharedPreferences);
        updateFileSummary(preferenceFragmentCompat);

        final Context context = preferenceFragmentCompat.getActivity();
        final String deleteFileString = context.getString(R.string.settings_key_caching_delete_file);
        final Preference deleteFilePreference = preferenceFragmentCompat.findPreference(deleteFileString);
        // Registered again on each setup; the listener is a single field, so repeated resumes
        // attach the same instance.
        deleteFilePreference.setOnPreferenceClickListener(mDeleteFileClickListener);
    }

    @Override
    public void onSharedPreferenceChanged(@NonNull final PreferenceFragmentCompat preferenceFragmentCompat,
                                          @NonNull final SharedPreferences sharedPreferences,
                                          @NonNull final String key) {
        final Context context = preferenceFragmentCompat.getActivity();

        // getActivity is null once the fragment is detached, and every branch needs a context to
        // look up keys.
        if (context == null) {
            return;
        }

        if (TextUtils.equals(key, context.getString(R.string.settings_key_caching_enable_file))) {
            updateCacheConfiguration(preferenceFragmentCompat, sharedPreferences);
        } else if (TextUtils.equals(key, context.getString(R.string.settings_key_caching_delete_file))) {
            updateFileSummary(preferenceFragmentCompat);
        }
    }
}
