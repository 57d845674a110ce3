/*
 * Builds a network client for the IoT backend and hands it to ApiClientWrapper.initialize, wiring
 * in the backend environment, a SenderInterceptor and a ThingTokenAuthenticator.
 */
package com.here.trackingdemo.sender.utils;

import com.here.trackingdemo.common.ApplicationEnvironment;
import com.here.trackingdemo.common.IotDeviceCloudEnvironment;
import com.here.trackingdemo.network.ApiClientWrapper;
import com.here.trackingdemo.network.retrofit.RetrofitApiClient;
import com.here.trackingdemo.network.retrofit.authenticators.ThingTokenAuthenticator;
import com.here.trackingdemo.network.retrofit.interceptors.SenderInterceptor;

import java.util.Random;

public final class IoTCloudUtils {

    private IoTCloudUtils() {
        // Hidden constructor
    }

    /**
     * Initializes the IoT API client with
     * {@link ApplicationEnvironment#getBackendEnvironment()}
     *
     * @param applicationEnvironment environment
     */
    public static void initIoTClient(ApplicationEnvironment applicationEnvironment) {
        IotDeviceCloudEnvironment backendEnvironment = applicationEnvironment.getBackendEnvironment();

        // Every call to initIoTClient creates a fresh Random and Clock for the interceptor, along
        // with a new client instance.
        SenderInterceptor senderInterceptor = new SenderInterceptor(
                new Random(),
                new SenderInterceptor.Clock()
        );

        // The trailing false is passed through to RetrofitApiClient as given.
        ApiClientWrapper.initialize(new RetrofitApiClient(
                backendEnvironment,
                senderInterceptor,
                new ThingTokenAuthenticator(),
                false
        ));
    }
}
