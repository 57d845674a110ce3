/*
 * Defines the three roles of the home screen: the View is driven by the Presenter, and the
 * Presenter reads the thing's registration and time-sync state from the Model and subscribes to
 * its events. The Presenter methods mirror the activity lifecycle callbacks and the user clicks
 * that the View forwards to it.
 */
package com.here.trackingdemo.sender.home;

import android.os.Bundle;

import com.here.trackingdemo.thing.ThingManager;

public interface MainContract
{
    interface View
    {
        void close();

        void closeTimeNotSyncedDialog();

        void navigateToPhoneSettings();

        void navigateToDebugSettings();

        /**
         * Both arguments are string resource IDs, and the View resolves them to text.
         */
        void navigateToAbout(int name, int copyright);

        void openTimeNotSyncedDialog();

        void showClaimedState();

        void showUnClaimedState();
    }

    interface Presenter
    {
        void onResume();

        void onPause();

        void onRestart();

        void onGoToSettingsButtonClicked();

        void onLeaveButtonClicked();

        void onAboutMenuItemClicked();

        void onDebugMenuItemClicked();

        void start(Bundle savedInstanceState);

        void onLocationPermissionResult(boolean granted);

        void onSavedInstanceState(Bundle savedInstanceState);
    }

    interface Model
    {
        boolean isThingRegistered();

        boolean isThingTimeSynced();

        void addEventListener(ThingManager.ThingEventListener thingEventListener);

        void removeEventListener(ThingManager.ThingEventListener thingEventListener);
    }
}
