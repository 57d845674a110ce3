package com.here.trackingdemo.common;

/**
 * Implemented by IotDeviceCloudEnvironment, whose entries each hold one base URL.
 */
public interface IotDeviceCloudEnvironmentInterface {
    /**
     * The method returns only the base URL.
     * Corresponding API paths should be added to the base URL.
     *
     * @return A base URL value as a valid URL string.
     */
    String getBaseUrl();
}
