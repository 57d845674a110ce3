/*
 * Reads the device id from ThingManager on every call, without keeping a copy.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import com.here.trackingdemo.thing.ThingManager;

public final class UnclaimedModel implements UnclaimedContract.Model {

    @Override
    public String getDeviceId() {
        return ThingManager.fetchThingId();
    }
}
