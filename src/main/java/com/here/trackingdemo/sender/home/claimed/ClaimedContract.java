/*
 * MVP contract for the claimed screen. The View only renders values and navigates, the Presenter
 * receives lifecycle and user events, and the Model reads and writes settings, the Thing's
 * identity and the warning flag. ClaimedPresenter pairs start with stop around the preference
 * listener, and resume with pause around the Thing event listener. Each add or register call
 * therefore expects a later remove or unregister with the same object.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.os.Bundle;

import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

public interface ClaimedContract {

    interface View {
        void showTitle(int titleResId);

        void updateSwitch(boolean serviceStatus);

        void updateSwitchLabel(int labelResId);

        /**
         * Enables or disables a section; ClaimedPresenter passes the service state here, so all
         * three sections follow the service switch.
         */
        void updateThingIdContainerStatus(boolean enabled);

        void updateThingId(String thingId);

        void updateThingNameContainerStatus(boolean enabled);

        void updateThingName(String name);

        void updateLocationUpdatesContainerStatus(boolean enabled);

        void updateLocationUpdates(String locationUpdates);

        void navigateToLocationSettings();

        void showMessage(int messageResId);

        void showWarningDialog();

        void showGpsDialog();
    }

    interface Presenter {
        void resume();

        void start();

        void onThingIdClicked();

        void onServiceSwitchCheckChanged(boolean enabled);

        void create(Bundle savedInstanceState);

        void onGoToSettingsButtonClicked();

        void onWarningDialogDismissed();

        void stop();

        void pause();
    }

    interface Model {
        boolean isServiceEnabled();

        String getThingId();

        boolean isThingRegistered();

        /**
         * In ClaimedModel this is true only for a non-null, non-empty id from ThingManager;
         * getThingId may still return a default string when this is false.
         */
        boolean hasValidThingId();

        void addThingEventListener(ThingManager.ThingEventListener eventListener);

        void resetThingToDefault();

        boolean wasWarningShown();

        void saveWarningShown();

        int getCheckIntervalInSec();

        int getRequestIntervalInSec();

        boolean getConsiderDistance();

        int getRequestDistanceInMeters();

        void setServiceEnabled(boolean isEnabled);

        String getThingName();

        void removeThingEventListener(ThingManager.ThingEventListener eventListener);

        void registerPreferenceChangeListener(PositioningPreferences.Listener preferencesListener);

        void unregisterPreferenceChangeListener(PositioningPreferences.Listener preferencesListener);
    }
}
