package com.here.trackingdemo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * An enumeration that describes all available types of application environment.
 * The environment affects all data interactions with all backend systems objects.
 */
public enum ApplicationEnvironment {
    /**
     * A production environment represents a non-development and non-testing production-ready app.
     */
    PRODUCTION(IotDeviceCloudEnvironment.PRODUCTION),
    /**
     * A staging environment represents a testing environment for testing a specific build version
     * before releasing it to production.
     */
    STAGING(IotDeviceCloudEnvironment.STAGING),
    /**
     * A development environment represents a day-to-day development mechanism.
     */
    DEVELOPMENT(IotDeviceCloudEnvironment.DEVELOPMENT);

    /**
     * The key and the three stored values must match the strings the settings screen writes, or
     * the lookup falls back to production.
     */
    private final static String SHARED_PREFERENCES_KEY = "settings_application_environment_key";
    private final static String SHARED_PREFERENCES_VALUE_PRODUCTION = "Production";
    private final static String SHARED_PREFERENCES_VALUE_DEVELOPMENT = "Development";
    private final static String SHARED_PREFERENCES_VALUE_STAGING = "Staging";

    private final IotDeviceCloudEnvironment mCloudEnvironment;

    /**
     * Each application environment is bound to exactly one cloud environment, fixed at compile
     * time.
     */
    ApplicationEnvironment(IotDeviceCloudEnvironment cloudEnvironment) {
        mCloudEnvironment = cloudEnvironment;
    }

    /**
     * Returns a current application environment.
     * Application environment is based on a stored value in the shared preferences.
     * If no value found, the method will use and return the default production environment type.
     */
    public static ApplicationEnvironment getApplicationEnvironment(Context context) {
        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A missing key yields the production value, so a fresh install always starts in
        // production.
        final String value = preferences.getString(SHARED_PREFERENCES_KEY,
                SHARED_PREFERENCES_VALUE_PRODUCTION);
        // Matching is exact and case-sensitive; any value other than "Staging" or "Development"
        // maps to PRODUCTION.
        return TextUtils.equals(value, SHARED_PREFERENCES_VALUE_STAGING)
                ? STAGING
                : TextUtils.equals(value, SHARED_PREFERENCES_VALUE_DEVELOPMENT)
                ? DEVELOPMENT
                : PRODUCTION;
    }

    /**
     * Returns a cloud environment instance that corresponds to the available enum values.
     * Backends base url depends on the returned object and is different for every environment.
     */
    public IotDeviceCloudEnvironment getBackendEnvironment() {
        return mCloudEnvironment;
    }
}
