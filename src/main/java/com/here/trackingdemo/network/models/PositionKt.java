/*
 * Holds private integer limits for speed, 0 to 60, and for heading, 1 to 359, plus a value of 360.
 */
package com.here.trackingdemo.network.models;

public final class PositionKt {
    private static final int SPEED_MAX = 60;
    private static final int SPEED_MIN = 0;
    private static final int HEAD_MAX = 359;
    private static final int HEAD_MIN = 1;
    private static final int HEAD_MAX_TO_BE_ROUNDED = 360;
}
