package com.here.trackingdemo.trackerlibrary.positioning;

/**
 * Helper interface which provides callback for device registration status.
 */
public interface ControllerStatusListener {

    /**
     * Called when the thing is not registered, so no positioning data is collected or sent.
     */
    void deviceNotRegistered();

    /**
     * @param requestIntervalInSec is the time in seconds between two consecutive post requests.
     */
    void deviceRegistered(int requestIntervalInSec);
}
