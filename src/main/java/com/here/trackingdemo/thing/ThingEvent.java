/*
 * Immutable message sent from ThingManager to its listeners. It carries the event type, whether
 * the step succeeded, and an optional string resource to show.
 */
package com.here.trackingdemo.thing;

public class ThingEvent {

    public enum Type {
        TOKEN_REFRESHED,
        REGISTERED_TO_OWNER,
        SYNCED_WITH_SERVER_TIME
    }

    private final boolean mSucceeded;
    private final Type mType;
    /**
     * Holds 0 when built with the two-argument constructor. ThingManager sets it only on failed
     * TOKEN_REFRESHED events.
     */
    private final int mMessageResource;

    public ThingEvent(final Type type, final boolean succeeded) {
        this(type, succeeded, 0);
    }

    public ThingEvent(final Type type, final boolean succeeded, final int messageResource) {
        mType = type;
        mSucceeded = succeeded;
        mMessageResource = messageResource;
    }

    public int getMessageResource() {
        return mMessageResource;
    }

    public Type getType() {
        return mType;
    }

    public boolean succeeded() {
        return mSucceeded;
    }
}
