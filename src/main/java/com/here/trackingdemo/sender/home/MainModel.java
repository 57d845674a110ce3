/*
 * Stateless adapter that passes each Model call on to the static ThingManager, so every instance
 * shares the same global listener set and registration state.
 */
package com.here.trackingdemo.sender.home;

import androidx.annotation.NonNull;

import com.here.trackingdemo.thing.ThingManager;

public final class MainModel implements MainContract.Model
{
    @Override
    public void addEventListener(@NonNull
    final ThingManager.ThingEventListener thingEventListener)
    {
        // The listener stays registered until removeEventListener is called; MainPresenter pairs
        // the two calls in onResume and onPause.
        ThingManager.addThingEventListener(thingEventListener);
    }

    @Override
    public boolean isThingRegistered()
    {
        return ThingManager.isThingRegistered();
    }

    @Override
    public boolean isThingTimeSynced()
    {
        return ThingManager.isThingTimeSynced();
    }

    @Override
    public void removeEventListener(@NonNull
    final ThingManager.ThingEventListener thingEventListener)
    {
        ThingManager.removeThingEventListener(thingEventListener);
    }
}
