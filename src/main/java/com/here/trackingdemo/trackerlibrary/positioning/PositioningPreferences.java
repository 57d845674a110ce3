/*
 * Wraps the app's SharedPreferences as typed tracker settings. Each getter reads one stored value,
 * falling back to a default taken from string resources, and each setter writes it back with
 * apply(). Several numeric settings are stored as strings and parsed to int on every read. The
 * instance registers itself as a preference-change listener, so a write to a watched key ends in
 * calls on the registered Listener objects through onSharedPreferenceChanged. Thing id and
 * tracking id are not stored here; they come from ThingManager.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.here.trackingdemo.network.models.Icon;
import com.here.trackingdemo.network.models.PositioningData;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.utils.NetworkTrafficStore;
import com.here.trackingdemo.trackerlibrary.utils.NetworkUtils;
import com.here.trackingdemo.utils.AppUtils;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PositioningPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Backing store for every setting; reads go straight to it each time, so this object caches no
     * values.
     */
    private final SharedPreferences mPreferences;
    private final String mServiceEnabledKey;
    private final String mThingNameKey;
    private final String mThingAliasesNameKey;
    private final String mThingNameDefaultValue;
    private final String mThingIconKey;
    private final String mRequestIntervalKey;
    /**
     * The two network KPI keys come from the network module's resources rather than this
     * library's, and are only read here as longs.
     */
    private final String mReceivedNetworkKpiKey;
    private final String mSentNetworkKpiKey;
    private final String mRequestIntervalDefaultValue;
    /**
     * Copy-on-write, so each notify loop iterates a snapshot and a listener may unregister itself
     * inside a callback without a ConcurrentModificationException. Duplicates are allowed, so
     * registering the same listener twice gives two callbacks per change.
     */
    private final CopyOnWriteArrayList<Listener> mListeners;
    private final String mShouldWriteToFileKey;
    private final String mPositioningDataMethodsKey;
    private final String mRequestDistanceDefaultValue;
    private final String mServiceConfigurationKey;
    private final String mKpiEnableFileKey;
    private final String mRequestConsiderDistanceKey;
    private final String mRequestDistanceKey;
    private final String mCheckIntervalKey;
    private final String mCheckIntervalDefaultValue;
    private final String mEnableSendingDataKey;
    private final String mBleTimeoutInSecondsKey;
    private final String mBleTimeoutInSecondsDefaultValue;
    private final String mGpsTimeoutInSecondsKey;
    private final String mGpsTimeoutInSecondsDefaultValue;
    private final String mWifiTimeoutInSecondsKey;
    private final String mWifiTimeoutInSecondsDefaultValue;
    /**
     * Kept only so the KPI branch of onSharedPreferenceChanged can look up the app uid and store
     * traffic counts.
     */
    private final Context mContext;

    public interface Listener {

        public void onServiceStatusChanged(boolean serviceEnabled);

        public void onThingNameChanged(String thingName);

        /**
         * Fired with all four current values whenever any one of the check interval, report
         * interval, consider-distance or distance keys changes.
         */
        public void onLocationUpdatesChanged(int newInterval, int newFastestInterval, boolean newSmallestDisplacementSet, int newSmallestDisplacement);

        public void onServiceConfigurationChanged();

        public void onKpiLoggingChanged();

    }

    /**
     * Every key and default is resolved once from string resources; a key must match the one used
     * by any other code writing the same setting, or reads here fall back to the default.
     */
    public PositioningPreferences(Context context, SharedPreferences prefs) {
        mListeners = new CopyOnWriteArrayList<>();

        mPreferences = prefs;
        mServiceEnabledKey = context.getString(R.string.settings_key_enable_service);
        mThingNameKey = context.getString(R.string.settings_key_thing_name);
        mThingAliasesNameKey = context.getString(R.string.settings_key_thing_aliases_name);
        mThingNameDefaultValue = context.getString(R.string.settings_default_name);
        mThingIconKey = context.getString(R.string.settings_key_thing_icon);
        mRequestIntervalKey = context.getString(R.string.settings_request_interval_key);
        mReceivedNetworkKpiKey = context.getString(com.here.trackingdemo.network.R.string.kpi_key_network_received);
        mSentNetworkKpiKey = context.getString(com.here.trackingdemo.network.R.string.kpi_key_network_sent);
        mRequestIntervalDefaultValue = context.getString(R.string.settings_request_interval_default_value);
        mShouldWriteToFileKey = context.getString(R.string.settings_key_caching_enable_file);
        mPositioningDataMethodsKey = context.getString(R.string.settings_key_positioning_data_methods);
        mRequestDistanceDefaultValue = context.getString(R.string.settings_request_distance_default_value);
        mServiceConfigurationKey = context.getString(R.string.settings_key_service_configuration);
        mKpiEnableFileKey = context.getString(R.string.settings_key_kpi_enable_file);
        mRequestConsiderDistanceKey = context.getString(R.string.settings_request_consider_distance_key);
        mRequestDistanceKey = context.getString(R.string.settings_request_distance_key);
        mCheckIntervalKey = context.getString(R.string.settings_check_interval_key);
        mCheckIntervalDefaultValue = context.getString(R.string.settings_check_interval_default_value);
        mEnableSendingDataKey = context.getString(R.string.settings_enable_sending_data_key);
        mBleTimeoutInSecondsKey = context.getString(R.string.settings_ble_timeout_in_seconds_key);
        mBleTimeoutInSecondsDefaultValue = context.getString(R.string.settings_ble_timeout_in_seconds_default_value);
        mGpsTimeoutInSecondsKey = context.getString(R.string.settings_gps_timeout_in_seconds_key);
        mGpsTimeoutInSecondsDefaultValue = context.getString(R.string.settings_gps_timeout_in_seconds_default_value);
        mWifiTimeoutInSecondsKey = context.getString(R.string.settings_wifi_timeout_in_seconds_key);
        mWifiTimeoutInSecondsDefaultValue = context.getString(R.string.settings_wifi_timeout_in_seconds_default_value);
        mContext = context;

        // Registration comes after all fields are assigned, so no callback can see an unset key.
        // SharedPreferences holds change listeners weakly, so callbacks continue only while this
        // object stays strongly referenced elsewhere.
        mPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    public boolean isServiceEnabled() {
        // An absent key reads as disabled; writing it fires onServiceStatusChanged.
        return mPreferences.getBoolean(mServiceEnabledKey, false);
    }

    public void setServiceEnabled(boolean enabled) {
        mPreferences.edit().putBoolean(mServiceEnabledKey, enabled).apply();
    }

    public boolean shouldWriteToFile() {
        return mPreferences.getBoolean(mShouldWriteToFileKey, false);
    }

    public String getDefaultThingName() {
        return mThingNameDefaultValue;
    }

    public String getThingName() {
        // Returns the resource default name until a name has been stored; writes fire
        // onThingNameChanged.
        return mPreferences.getString(mThingNameKey, mThingNameDefaultValue);
    }

    public void setThingName(String thingName) {
        mPreferences.edit().putString(mThingNameKey, thingName).apply();
    }

    public String getThingId() {
        // Not persisted in these preferences; each call asks ThingManager.
        return ThingManager.fetchThingId();
    }

    public String getTrackingId() {
        return ThingManager.fetchTrackingId();
    }

    public int getDefaultThingIconInt() {
        // Icons are stored as enum ordinals, so reordering Icon changes which icon a saved int
        // means.
        return Icon.GENERIC.ordinal();
    }

    public String getThingAliasesName() {
        // Null until aliases are stored, since there is no resource default for this key.
        return mPreferences.getString(mThingAliasesNameKey, null);
    }

    public void setThingAliasesName(String aliases) {
        mPreferences.edit().putString(mThingAliasesNameKey, aliases).apply();
    }

    public int getThingIconInt() {
        return mPreferences.getInt(mThingIconKey, getDefaultThingIconInt());
    }

    public void setThingIconInt(int icon) {
        mPreferences.edit().putInt(mThingIconKey, icon).apply();
    }

    public String getDefaultReportIntervalInSec(){
        return mRequestIntervalDefaultValue;
    }

    public int getReportIntervalInSec() {
        // Parsed on each read, so "30" becomes 30. A non-numeric stored value makes
        // Integer.parseInt throw NumberFormatException, and requireNonNull throws if the lookup
        // yields null.
        String interval = mPreferences.getString(mRequestIntervalKey, mRequestIntervalDefaultValue);
        Objects.requireNonNull(interval);
        return Integer.parseInt(interval);
    }

    public void setReportIntervalInSec(String interval) {
        // Takes a string so the value stays in the form the getter parses; the write fires
        // onLocationUpdatesChanged.
        mPreferences.edit().putString(mRequestIntervalKey, interval).apply();
    }

    public String getDefaultReportDistanceInMeters() {
        return mRequestDistanceDefaultValue;
    }

    public int getReportDistanceInMeters() {
        // Same string-to-int scheme as the report interval, in meters.
        String distance = mPreferences.getString(mRequestDistanceKey, mRequestDistanceDefaultValue);
        Objects.requireNonNull(distance);
        return Integer.parseInt(distance);
    }

    public void setReportDistanceInMeters(String distance) {
        mPreferences.edit().putString(mRequestDistanceKey, distance).apply();
    }

    public Set<PositioningData> getPositioningDataMethods() {
        // Stored as one string. When the key is absent, PositioningData's default-set string is
        // parsed instead, so the result comes from convertStringToSet either way.
        String store = mPreferences.getString(mPositioningDataMethodsKey, PositioningData.getDefaultSetAsString());
        return PositioningData.convertStringToSet(store);
    }

    public void setPositioningDataMethods(String positioningDataMethods) {
        mPreferences.edit().putString(mPositioningDataMethodsKey, positioningDataMethods).apply();
    }

    public void setPositioningDataMethods(Set<PositioningData> positioningDataMethods) {
        // Encodes the set with convertSetToString and stores it under the same key that
        // getPositioningDataMethods reads.
        setPositioningDataMethods(PositioningData.convertSetToString(positioningDataMethods));
    }

    public void changeServiceConfiguration() {
        // Toggles the flag. An absent key counts as false, so the first call stores true and each
        // later call flips it; the write fires onServiceConfigurationChanged.
        boolean  useAws = mPreferences.getBoolean(mServiceConfigurationKey, false);
        mPreferences.edit().putBoolean(mServiceConfigurationKey, !useAws).apply();
    }

    public boolean doesConsiderDistance() {
        return mPreferences.getBoolean(mRequestConsiderDistanceKey, false);
    }

    public void setDoesConsiderDistance(boolean smallestDisplacementSet) {
        // This flag is what onLocationUpdatesChanged reports as newSmallestDisplacementSet.
        mPreferences.edit().putBoolean(mRequestConsiderDistanceKey, smallestDisplacementSet).apply();
    }

    public String getDefaultCheckIntervalInSec() {
        return mCheckIntervalDefaultValue;
    }

    public int getCheckIntervalInSec() {
        // Parsed like the report interval; onSharedPreferenceChanged passes this value as the
        // listener's newInterval.
        String interval = mPreferences.getString(mCheckIntervalKey, mCheckIntervalDefaultValue);
        Objects.requireNonNull(interval);
        return Integer.parseInt(interval);
    }

    public void setCheckIntervalInSec(String interval) {
        mPreferences.edit().putString(mCheckIntervalKey, interval).apply();
    }

    public boolean isDataSendingEnabled() {
        // Unlike the other flags here, an absent key means enabled.
        return mPreferences.getBoolean(mEnableSendingDataKey, true);
    }

    public boolean isKpiLoggingEnabled() {
        // Changing this key stores a network traffic snapshot before KPI listeners are notified.
        return mPreferences.getBoolean(mKpiEnableFileKey, false);
    }

    public void registerPreferenceChangeListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterPreferenceChangeListener(Listener listener) {
        // If the listener was added more than once, only the first matching entry is removed.
        mListeners.remove(listener);
    }

    private void notifyServiceStatusChanged(boolean enabled) {
        // Listeners run synchronously on the calling thread, which is the main thread when this is
        // reached from a SharedPreferences callback.
        for (Listener listener : mListeners) {
            listener.onServiceStatusChanged(enabled);
        }
    }

    private void notifyThingNameChanged(String newName) {
        for (Listener listener : mListeners) {
            listener.onThingNameChanged(newName);
        }
    }

    private void notifyLocationUpdatesChanged(int newInterval, int newFastestInterval,
                                              boolean newSmallestDisplacementSet, int newSmallestDisplacement) {
        for (Listener listener : mListeners) {
            listener.onLocationUpdatesChanged(newInterval, newFastestInterval, newSmallestDisplacementSet, newSmallestDisplacement);
        }
    }

    private void notifyServiceConfigurationChanged() {
        for (Listener listener : mListeners) {
            listener.onServiceConfigurationChanged();
        }
    }

    private void notifyKpiLoggingChanged() {
        for (Listener listener : mListeners) {
            listener.onKpiLoggingChanged();
        }
    }


    public int getBleTimeoutInSeconds() {
        // Timeouts are stored as strings and parsed on each read; a non-numeric value makes this
        // throw NumberFormatException.
        return Integer.parseInt(mPreferences.getString(mBleTimeoutInSecondsKey, mBleTimeoutInSecondsDefaultValue));
    }

    public int getGpsTimeoutInSeconds() {
        return Integer.parseInt(mPreferences.getString(mGpsTimeoutInSecondsKey, mGpsTimeoutInSecondsDefaultValue));
    }

    public int getWifiTimeoutInSeconds() {
        return Integer.parseInt(mPreferences.getString(mWifiTimeoutInSecondsKey, mWifiTimeoutInSecondsDefaultValue));
    }

    public long getReceivedNetworkKpi() {
        // Zero when nothing has been stored under the network module's received-traffic key.
        return mPreferences.getLong(mReceivedNetworkKpiKey, 0);
    }

    public long getSentNetworkKpi() {
        return mPreferences.getLong(mSentNetworkKpiKey, 0);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // TextUtils.equals accepts a null key, which then matches no branch, so a change reported
        // without a key notifies nobody.
        if (TextUtils.equals(key, mServiceEnabledKey)) {
            // The value is read back through the getter, so listeners get the current stored value
            // rather than the callback's arguments.
            notifyServiceStatusChanged(isServiceEnabled());
        } else if (TextUtils.equals(key, mThingNameKey)) {
            notifyThingNameChanged(getThingName());
        } else if (TextUtils.equals(key, mCheckIntervalKey)
                || TextUtils.equals(key, mRequestIntervalKey)
                || TextUtils.equals(key, mRequestConsiderDistanceKey)
                || TextUtils.equals(key, mRequestDistanceKey)) {

            // Any of the four keys triggers one callback carrying all four current values. The
            // check interval goes to newInterval, the report interval to newFastestInterval, then
            // come the distance flag and the distance. For example, changing only the distance to
            // "50" still delivers both intervals alongside 50. A non-numeric interval or distance
            // throws out of this callback.
            notifyLocationUpdatesChanged(
                    getCheckIntervalInSec(),
                    getReportIntervalInSec(),
                    doesConsiderDistance(),
                    getReportDistanceInMeters()
            );
        } else if (TextUtils.equals(key, mServiceConfigurationKey)) {
            notifyServiceConfigurationChanged();
        } else if (TextUtils.equals(key, mKpiEnableFileKey)) {
            // The traffic snapshot is taken and handed to NetworkTrafficStore before any listener
            // runs.
            storeNetworkInformation(mContext, mPreferences);
            notifyKpiLoggingChanged();
        }
    }

    /**
     * The parameter and the field refer to the same preferences here.
     */
    private void storeNetworkInformation(Context context, SharedPreferences preferences) {
        // Looks up the app's uid from its own package name, reads traffic counts for that uid, and
        // passes them to NetworkTrafficStore together with the preferences.
        NetworkTrafficStore.storeNetworkTrafficInfo(context, preferences,
                NetworkUtils.getNetworkTrafficInfoWithAppUid(AppUtils.getAppUid(context, context.getPackageName())));
    }
}
