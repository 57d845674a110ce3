/*
 * Shows each BLE, GPS and Wi-Fi timeout list preference's readable entry as its summary, rather
 * than the raw stored value. The summaries are filled once when the preference view is set up and
 * refreshed whenever one of those three keys changes. If the fragment has no activity, both paths
 * return without doing anything.
 */
package com.here.trackingdemo.sender.settings

import android.content.SharedPreferences

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.here.trackingdemo.sender.R

/**
 * Positioning specific settings.
 * Allows to configure the positioning timeouts.
 */
class SettingsComponentPositioning : SettingsComponent() {

    private fun updatePreferenceSummaryText(
        fragmentCompat: PreferenceFragmentCompat,
        key: String
    ) {
        // The cast throws if the key is missing from the preference resource or belongs to a
        // preference that is not a list.
        val preference = fragmentCompat.findPreference<Preference>(key) as ListPreference
        val value = preference.value
        var index = -1
        if (value != null) {
            preference.entryValues?.let { entryValues ->
                for (i in entryValues.size - 1 downTo 0) {
                    if (entryValues[i].equals(value)) {
                        index = i
                        break
                    }
                }
            }
        }
        // A null value or no match clears the summary. The lookup assumes entries is at least as
        // long as entryValues.
        preference.summary = if (index >= 0) preference.entries?.get(index) else null
    }

    override fun getPreferenceResource(): Int = R.xml.settings_debug_positioning

    override fun onSetUpPreferenceView(
        fragmentCompat: PreferenceFragmentCompat,
        preferences: SharedPreferences
    ) {
        // A detached fragment has no activity and so no way to resolve the key strings, so setup
        // is skipped.
        val context = fragmentCompat.activity ?: return
        var key = context.getString(R.string.settings_ble_timeout_in_seconds_key)
        updatePreferenceSummaryText(fragmentCompat, key)

        key = context.getString(R.string.settings_gps_timeout_in_seconds_key)
        updatePreferenceSummaryText(fragmentCompat, key)

        key = context.getString(R.string.settings_wifi_timeout_in_seconds_key)
        updatePreferenceSummaryText(fragmentCompat, key)
    }

    override fun onSharedPreferenceChanged(
        fragmentCompat: PreferenceFragmentCompat,
        preferences: SharedPreferences,
        key: String
    ) {
        val context = fragmentCompat.activity ?: return
        // The keys are compared against resource strings at call time. Changes to any other key
        // are ignored.
        when (key) {
            context.getString(R.string.settings_ble_timeout_in_seconds_key),
            context.getString(R.string.settings_gps_timeout_in_seconds_key),
            context.getString(R.string.settings_wifi_timeout_in_seconds_key) -> {
                updatePreferenceSummaryText(fragmentCompat, key)
            }
        }
    }
}
