// The host's part of the app's start, as a phone has it here: the device's key store (its
// stand-in) and the tracking cloud (its stand-in on 127.0.0.1, where the client's base URL
// setting points). Tests and the start call start() before the app starts; it runs once.
package com.here.trackingdemo.stubs;

import com.here.trackingdemo.network.retrofit.RetrofitApiClient;

import java.io.IOException;
import java.security.Security;

public final class Host {
    private static TrackingCloudStub sCloud;

    private Host() {
    }

    public static synchronized TrackingCloudStub start() throws IOException {
        if (sCloud == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
            sCloud = new TrackingCloudStub(0);
            System.setProperty(RetrofitApiClient.BASE_URL_PROPERTY, sCloud.baseUrl());
        }
        return sCloud;
    }
}
