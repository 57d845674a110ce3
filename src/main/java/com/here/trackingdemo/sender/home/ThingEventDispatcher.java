/*
 * Forwards each ThingManager event to one presenter, chosen by the kind code given at
 * construction. Kind 0 sends it to MainPresenter.handleThingEvent, and any other kind sends it to
 * ClaimedPresenter.handleThingEvent, with target cast to that presenter's type.
 */
package com.here.trackingdemo.sender.home;

import com.here.trackingdemo.sender.home.claimed.ClaimedPresenter;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;

// Dispatches the Thing events to the different presenters.
public final class ThingEventDispatcher implements ThingManager.ThingEventListener {
    public final int kind;
    public final Object target;

    public ThingEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNewEvent(ThingEvent event) {
        // A target that does not match its kind, such as kind 0 with a ClaimedPresenter, fails
        // with ClassCastException when the first event arrives.
        switch (this.kind) {
            case 0:
                MainPresenter.handleThingEvent((MainPresenter) this.target, event);
                return;
            default:
                ClaimedPresenter.handleThingEvent((ClaimedPresenter) this.target, event);
                return;
        }
    }
}
