/*
 * Implements the claimed screen's model by delegating to three sources. PositioningPreferences
 * holds the service flag, thing name and location-update settings; the static ThingManager holds
 * the Thing id, registration and event listeners; WarningDataSource holds the one-time warning
 * flag. The Context only supplies string resources, used as the fallback id and as reset defaults.
 * No state is kept here beyond these references, so every getter asks its source again on each
 * call.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import com.here.trackingdemo.network.models.PositioningData;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import kotlin.jvm.internal.Intrinsics;

// A model that holds data related with the claimed view.
public final class ClaimedModel implements ClaimedContract.Model {
    private final Context context;
    private final PositioningPreferences positioningPreferences;
    private final WarningDataSource warningDataSource;

    public ClaimedModel(Context context, PositioningPreferences positioningPreferences, WarningDataSource warningDataSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(positioningPreferences, "positioningPreferences");
        Intrinsics.checkNotNullParameter(warningDataSource, "warningDataSource");
        this.context = context;
        this.positioningPreferences = positioningPreferences;
        this.warningDataSource = warningDataSource;
    }

    @Override
    public void addThingEventListener(ThingManager.ThingEventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "listener");
        // ThingManager is called statically, so the registration is not tied to this model
        // instance. removeThingEventListener must be given the same object to detach it.
        ThingManager.addThingEventListener(eventListener);
    }

    @Override
    public int getCheckIntervalInSec() {
        return positioningPreferences.getCheckIntervalInSec();
    }

    @Override
    public boolean getConsiderDistance() {
        return positioningPreferences.doesConsiderDistance();
    }

    @Override
    public int getRequestDistanceInMeters() {
        return positioningPreferences.getReportDistanceInMeters();
    }

    @Override
    public int getRequestIntervalInSec() {
        return positioningPreferences.getReportIntervalInSec();
    }

    @Override
    public String getThingId() {
        String thingId = ThingManager.fetchThingId();
        // With no id stored, the id falls back to the settings_default_id string rather than null,
        // so callers such as the presenter's clipboard copy never get null.
        if (thingId == null) {
            thingId = context.getString(R.string.settings_default_id);
            Intrinsics.checkNotNullExpressionValue(thingId, "getString(...)");
        }
        return thingId;
    }

    @Override
    public String getThingName() {
        String thingName = positioningPreferences.getThingName();
        Intrinsics.checkNotNullExpressionValue(thingName, "getThingName(...)");
        return thingName;
    }

    @Override
    public boolean hasValidThingId() {
        String thingId = ThingManager.fetchThingId();
        // Null and "" both count as no id, because null leaves the length at 0; only an id of one
        // or more characters returns true. This checks the raw ThingManager value, not the
        // fallback from getThingId.
        int thingIdLength = 0;
        if (thingId != null) {
            thingIdLength = thingId.length();
        }
        if (thingIdLength != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isServiceEnabled() {
        return positioningPreferences.isServiceEnabled();
    }

    @Override
    public boolean isThingRegistered() {
        return ThingManager.isThingRegistered();
    }

    @Override
    public void registerPreferenceChangeListener(PositioningPreferences.Listener preferencesListener) {
        Intrinsics.checkNotNullParameter(preferencesListener, "listener");
        positioningPreferences.registerPreferenceChangeListener(preferencesListener);
    }

    @Override
    public void removeThingEventListener(ThingManager.ThingEventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "listener");
        ThingManager.removeThingEventListener(eventListener);
    }

    @Override
    public void resetThingToDefault() {
        // Restores the thing name, the check and report intervals, the distance option and
        // distance, and the positioning data methods to defaults. The interval and distance
        // defaults are passed as resource strings, not ints.
        positioningPreferences.setThingName(context.getString(R.string.settings_default_name));
        positioningPreferences.setCheckIntervalInSec(context.getString(R.string.settings_check_interval_default_value));
        positioningPreferences.setReportIntervalInSec(context.getString(R.string.settings_request_interval_default_value));
        positioningPreferences.setDoesConsiderDistance(false);
        positioningPreferences.setReportDistanceInMeters(context.getString(R.string.settings_request_distance_default_value));
        positioningPreferences.setPositioningDataMethods(PositioningData.getDefaultSetAsString());
    }

    @Override
    public void saveWarningShown() {
        warningDataSource.saveWarningShown();
    }

    @Override
    public void setServiceEnabled(boolean isEnabled) {
        // Only writes the preference; ClaimedPresenter updates the switch from its preference
        // listener's onServiceStatusChanged, not from this call.
        positioningPreferences.setServiceEnabled(isEnabled);
    }

    @Override
    public void unregisterPreferenceChangeListener(PositioningPreferences.Listener preferencesListener) {
        Intrinsics.checkNotNullParameter(preferencesListener, "listener");
        positioningPreferences.unregisterPreferenceChangeListener(preferencesListener);

    }

    @Override
    public boolean wasWarningShown() {
        return warningDataSource.wasWarningShown();
    }

}
