/*
 * Holds the Bundle keys under which MainPresenter saves and restores its thingState and
 * userWentToSettings fields.
 */
package com.here.trackingdemo.sender.home;

public final class MainPresenterKt
{
    /*
     * Keys to save instance state.
     */
    public static final String KEY_THING_STATE = "KEY_THING_STATE";
    public static final String KEY_USER_WENT_TO_SETTINGS = "KEY_USER_WENT_TO_SETTINGS";
}
