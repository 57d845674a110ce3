/*
 * Drives the claimed screen: it pushes model values into the view, turns user actions into model
 * writes, and keeps the view in step through two listeners. The preference listener, active
 * between start and stop, redraws the switch, section states, thing name and location-update text
 * when settings change. The Thing event listener, a ThingEventDispatcher of kind 1, is attached
 * between resume and pause and routes events back to handleThingEvent. On resume, and on a failed
 * owner registration, an unregistered Thing that still has an id gets its settings reset to
 * defaults.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.os.Bundle;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;
import com.here.trackingdemo.sender.home.ThingEventDispatcher;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferencesListenerAdapter;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;

import kotlin.jvm.internal.Intrinsics;

// A presenter that manages the interaction between the view and the model.
public final class ClaimedPresenter implements ClaimedContract.Presenter {
    private final ClaimedContract.View claimedView;
    private final ClaimedContract.Model claimedModel;
    private final LocationManagerUseCase locationManagerUseCase;
    private final PositioningServiceUseCase positioningServiceUseCase;
    private final CopyToClipboardUseCase copyToClipboardUseCase;
    private final LocationUpdatesFormatterUseCase locationUpdatesFormatterUseCase;
    private final KpiUseCase kpiUseCase;
    private final ThingManager.ThingEventListener thingEventListener;
    private final PositioningPreferencesListenerAdapter preferencesListener;

    public ClaimedPresenter(ClaimedContract.View claimedView, ClaimedContract.Model claimedModel,
                            LocationManagerUseCase locationManagerUseCase,
                            PositioningServiceUseCase positioningServiceUseCase,
                            CopyToClipboardUseCase copyToClipboardUseCase,
                            LocationUpdatesFormatterUseCase locationUpdatesFormatterUseCase,
                            KpiUseCase kpiUseCase) {

        Intrinsics.checkNotNullParameter(claimedView, "claimedView");
        Intrinsics.checkNotNullParameter(claimedModel, "claimedModel");
        Intrinsics.checkNotNullParameter(locationManagerUseCase, "locationManagerUseCase");
        Intrinsics.checkNotNullParameter(positioningServiceUseCase, "positioningServiceUseCase");
        Intrinsics.checkNotNullParameter(copyToClipboardUseCase, "copyToClipboardUseCase");
        Intrinsics.checkNotNullParameter(locationUpdatesFormatterUseCase, "locationUpdatesFormatterUseCase");
        Intrinsics.checkNotNullParameter(kpiUseCase, "kpiUseCase");
        this.claimedView = claimedView;
        this.claimedModel = claimedModel;
        this.locationManagerUseCase = locationManagerUseCase;
        this.positioningServiceUseCase = positioningServiceUseCase;
        this.copyToClipboardUseCase = copyToClipboardUseCase;
        this.locationUpdatesFormatterUseCase = locationUpdatesFormatterUseCase;
        this.kpiUseCase = kpiUseCase;
        // Kind 1 selects the ClaimedPresenter branch of ThingEventDispatcher. The same object is
        // passed to add and remove, so pause detaches exactly what resume attached.
        this.thingEventListener = new ThingEventDispatcher(1, this);
        this.preferencesListener = new PositioningPreferencesListenerAdapter(){

            @Override
            public void onLocationUpdatesChanged(int checkIntervalInSec,
                                                 int requestIntervalInSec,
                                                 boolean withDistance,
                                                 int requestDistanceInMeters) {
                claimedView.updateLocationUpdates(locationUpdatesFormatterUseCase
                        .getLocationUpdatesString(checkIntervalInSec,
                                requestIntervalInSec, withDistance,
                                requestDistanceInMeters));
            }

            @Override
            public void onServiceStatusChanged(boolean serviceEnabled) {
                updateServiceStatusAndView(serviceEnabled);
                updateSectionsStatus(serviceEnabled);
            }

            @Override
            public void onThingNameChanged(String newThingName) {
                Intrinsics.checkNotNullParameter(newThingName, "newName");
                claimedView.updateThingName(newThingName);
            }
        };
    }

    /**
     * A Thing that is not claimed but still has a non-empty id gets its name, intervals, distance
     * and data methods reset; a claimed Thing, or one with no id, is left alone. For example,
     * isClaimed false with id "abc" resets, and isClaimed false with no id does nothing.
     */
    private void verifySettingsConsistencyWithThingState(boolean isClaimed) {
        if (!isClaimed && this.claimedModel.hasValidThingId()) {
            this.claimedModel.resetThingToDefault();
        }
    }

    private void showGpsDialogIfDisabled() {
        if (!this.locationManagerUseCase.isGpsEnabled()) {
            this.claimedView.showGpsDialog();
        }
    }

    @Override
    public void create(Bundle savedInstanceState) {
        this.claimedView.showTitle(R.string.app_name);
        // savedInstanceState is null only on a fresh start, so a rotation or restore does not show
        // the dialogs again. On the first run the warning comes first, and the GPS dialog waits
        // for onWarningDialogDismissed; later runs go straight to the GPS check.
        if (savedInstanceState == null) {
            if (this.claimedModel.wasWarningShown()) {
                showGpsDialogIfDisabled();
            } else {
                this.claimedView.showWarningDialog();
            }
        }
    }

    private void updateSectionsStatus(boolean state) {
        this.claimedView.updateThingIdContainerStatus(state);
        this.claimedView.updateThingNameContainerStatus(state);
        this.claimedView.updateLocationUpdatesContainerStatus(state);
    }

    private void updateServiceStatusAndView(boolean serviceEnabled) {
        // updatePositioningServiceStatus runs before the view changes on every call, whether from
        // resume or from the preference listener.
        this.positioningServiceUseCase.updatePositioningServiceStatus();
        int switchText = serviceEnabled ? R.string.default_summary_on : R.string.default_summary_off;
        this.claimedView.updateSwitch(serviceEnabled);
        this.claimedView.updateSwitchLabel(switchText);
    }

    @Override
    public void onGoToSettingsButtonClicked() {
        this.claimedView.navigateToLocationSettings();
    }

    @Override
    public void onServiceSwitchCheckChanged(boolean isChecked) {
        // Only stores the new flag; the view follows through
        // preferencesListener.onServiceStatusChanged rather than here.
        this.claimedModel.setServiceEnabled(isChecked);
    }

    @Override
    public void onThingIdClicked() {
        // Copies the id from getThingId, so with no stored id the default id string is copied.
        this.copyToClipboardUseCase.copyToClipboard(this.claimedModel.getThingId());
        this.claimedView.showMessage(R.string.settings_thing_id_copied_to_clipboard);
    }

    @Override
    public void onWarningDialogDismissed() {
        // The flag is saved first, so create on a later fresh start skips the warning and goes
        // straight to the GPS check.
        this.claimedModel.saveWarningShown();
        showGpsDialogIfDisabled();
    }

    @Override
    public void pause() {
        this.claimedModel.removeThingEventListener(this.thingEventListener);
    }

    @Override
    public void resume() {
        // The consistency check runs before any value is read, so a reset done here is already
        // visible in the name and location-update text shown below.
        verifySettingsConsistencyWithThingState(this.claimedModel.isThingRegistered());
        // Attached here and removed in pause, so Thing events reach this presenter only while it
        // is resumed.
        this.claimedModel.addThingEventListener(this.thingEventListener);
        boolean serviceStatus = this.claimedModel.isServiceEnabled();
        updateServiceStatusAndView(serviceStatus);
        updateSectionsStatus(serviceStatus);

        this.claimedView.updateThingId(this.claimedModel.getThingId());
        this.claimedView.updateThingName(this.claimedModel.getThingName());
        this.claimedView.updateLocationUpdates(this
                .locationUpdatesFormatterUseCase
                .getLocationUpdatesString(
                        this.claimedModel.getCheckIntervalInSec(),
                        this.claimedModel.getRequestIntervalInSec(),
                        this.claimedModel.getConsiderDistance(),
                        this.claimedModel.getRequestDistanceInMeters()));

        // Both KPI events are logged on every resume, not only the first.
        this.kpiUseCase.logAppReady();
        this.kpiUseCase.logRestoredFromBackground();
    }

    @Override
    public void start() {
        // Registered here and unregistered in stop with the same adapter object, so setting
        // changes redraw the view only between start and stop.
        this.claimedModel.registerPreferenceChangeListener(this.preferencesListener);
    }

    @Override
    public void stop() {
        this.claimedModel.unregisterPreferenceChangeListener(preferencesListener);
    }

    // Resets the Thing settings when the registration to an owner did not succeed.
    public static void handleThingEvent(ClaimedPresenter claimedPresenter, ThingEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only REGISTERED_TO_OWNER events matter. Success counts as claimed and changes nothing,
        // while a failure resets the settings if a non-empty Thing id remains.
        if (event.getType() == ThingEvent.Type.REGISTERED_TO_OWNER) {
            claimedPresenter.verifySettingsConsistencyWithThingState(event.succeeded());
        }
    }
}
