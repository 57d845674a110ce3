package com.here.trackingdemo.trackerlibrary.positioning;

/**
 * Empty defaults so a listener overrides only the callbacks it cares about.
 */
public abstract class PositioningPreferencesListenerAdapter implements PositioningPreferences.Listener {

    @Override
    public void onThingNameChanged(String newName) {
        // Do nothing by default.
    }

    @Override
    public void onServiceStatusChanged(boolean enabled) {

    }

    @Override
    public void onLocationUpdatesChanged(int newInterval, int newFastestInterval, boolean newSmallestDisplacementSet, int newSmallestDisplacement) {
        // Do nothing by default.
    }

    @Override
    public void onServiceConfigurationChanged(){
        // Do nothing by default.
    }

    @Override
    public void onKpiLoggingChanged(){
        // Do nothing by default.
    }

}
