/*
 * Maps each backend environment to a fixed base URL that getBaseUrl returns unchanged;
 * ApplicationEnvironment picks one of these entries from the stored preference.
 */
package com.here.trackingdemo.common;

/**
 * This enum contains all available Backend URLs as enum entries.
 */
public enum IotDeviceCloudEnvironment implements IotDeviceCloudEnvironmentInterface {
    PRODUCTION("https://tracking.api.here.com/"),

    STAGING("https://stg.tracking.api.here.com/"),

    DEVELOPMENT("https://dev.tracking.api.here.com/");

    private final String mBaseUrl;

    IotDeviceCloudEnvironment(final String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Override
    public String getBaseUrl() {
        return mBaseUrl;
    }
}
