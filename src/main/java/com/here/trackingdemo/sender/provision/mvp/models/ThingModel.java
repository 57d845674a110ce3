/*
 * Implements the credential-entry model by forwarding each call unchanged to the static
 * ThingManager method of the same name, so this object holds no state of its own.
 */
package com.here.trackingdemo.sender.provision.mvp.models;

import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.provision.mvp.contracts.FetchTokenContract;
import com.here.trackingdemo.thing.ThingManager;

public class ThingModel implements FetchTokenContract.Model {
    /**
     * Returns ThingManager's success flag; FetchTokenPresenter treats false as a storage error and
     * shows an error instead of fetching a token.
     */
    @Override
    public boolean storeThingCredentials(final Thing thing) {
        return ThingManager.storeThingCredentials(thing);
    }

    @Override
    public void addThingEventListener(final ThingManager.ThingEventListener listener) {
        ThingManager.addThingEventListener(listener);
    }

    @Override
    public void removeThingEventListener(final ThingManager.ThingEventListener listener) {
        ThingManager.removeThingEventListener(listener);
    }

    @Override
    public void refreshToken() {
        ThingManager.refreshToken();
    }

    @Override
    public void getTrackingId() {
        ThingManager.getTrackingId();
    }

    @Override
    public void clearThingInfo() {
        ThingManager.clearThingInfo();
    }
}
