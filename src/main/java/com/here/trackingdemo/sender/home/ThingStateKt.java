/*
 * Holds private copies of the indices 0 and 1 that ThingState.Companion uses for CLAIMED and
 * UNCLAIMED.
 */
package com.here.trackingdemo.sender.home;

public final class ThingStateKt {
    private static final int CLAIMED_INDEX = 0;
    private static final int UNCLAIMED_INDEX = 1;
}
