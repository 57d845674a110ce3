/*
 * Drives the home screen: it picks the claimed or unclaimed view from the thing's registration
 * state, shows or hides the time-not-synced dialog, and restarts positioning when the user comes
 * back from date settings or grants location permission. The View forwards its lifecycle calls;
 * start comes first, then onResume subscribes thingEventListener and onPause unsubscribes it.
 * thingState and userWentToSettings are the only mutable state, and both are written to and
 * restored from the Bundle so they survive recreation.
 */
package com.here.trackingdemo.sender.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;

public final class MainPresenter implements MainContract.Presenter
{
    private final LogKpiRestoreFromBackgroundUseCase logKpiRestoreFromBackgroundUseCase;
    private final MainContract.Model mainModel;
    private final MainContract.View mainView;
    private final PositioningServiceUseCase positioningServiceUseCase;
    /**
     * One fixed instance, so the object removed in onPause is the same one that was added in
     * onResume.
     */
    private final ThingManager.ThingEventListener thingEventListener = this::onThingEvent;
    /**
     * Null until start either queries the model or restores the value from the Bundle; it records
     * which fragment was last shown.
     */
    private ThingState thingState;
    /**
     * Set when the user leaves for phone settings and cleared by handleBackFromSettings on the
     * next onResume.
     */
    private boolean userWentToSettings;

    public MainPresenter(@NonNull
    final MainContract.View mainView, @NonNull
    final MainContract.Model mainModel, @NonNull
    final PositioningServiceUseCase positioningServiceUseCase, @NonNull
    final LogKpiRestoreFromBackgroundUseCase logKpiRestoreFromBackgroundUseCase)
    {
        this.mainView = mainView;
        this.mainModel = mainModel;
        this.positioningServiceUseCase = positioningServiceUseCase;
        this.logKpiRestoreFromBackgroundUseCase = logKpiRestoreFromBackgroundUseCase;
    }

    private void checkDeviceRegistrationState()
    {
        // The view is rebuilt only when registration has changed, so repeated resumes do not
        // replace the fragment each time; for example, registered true with thingState CLAIMED
        // does nothing.
        if (!isShowingConsistentState()) {
            updateViewDependingOnThingState();
        }
    }

    private void handleBackFromSettings()
    {
        // Runs once per trip to settings, because the flag is cleared before acting and later
        // resumes return here.
        if (!userWentToSettings) {
            return;
        }

        userWentToSettings = false;
        // The dialog is closed on return whatever the sync state is; a later failed
        // SYNCED_WITH_SERVER_TIME event reopens it through onThingEvent.
        mainView.closeTimeNotSyncedDialog();
        if (positioningServiceUseCase.isServiceEnabled()) {
            positioningServiceUseCase.restartService();
        }
    }

    /*
     * Check whether UI is already showing the device's current state.
     */
    private boolean isShowingConsistentState()
    {
        final boolean thingRegistered = mainModel.isThingRegistered();
        // Example: registered true with thingState UNCLAIMED gives false, so the claimed view is
        // shown; a null thingState also gives false for either registration value.
        return thingRegistered && thingState == ThingState.CLAIMED ||
                !thingRegistered && thingState == ThingState.UNCLAIMED;
    }

    /*
     * Reacts to registration and server time sync events of the thing.
     */
    private void onThingEvent(final ThingEvent event)
    {
        final ThingEvent.Type type = event.getType();
        // Event types other than these two are ignored.
        if (type == ThingEvent.Type.REGISTERED_TO_OWNER) {
            checkDeviceRegistrationState();
        } else if (type == ThingEvent.Type.SYNCED_WITH_SERVER_TIME) {
            // A successful sync hides the dialog and a failed one shows it; the view skips showing
            // a second copy if one is already present.
            if (event.succeeded()) {
                mainView.closeTimeNotSyncedDialog();
            } else {
                mainView.openTimeNotSyncedDialog();
            }
        }
    }

    /*
     * Entry point for ThingEventDispatcher; hands the event to onThingEvent.
     */
    public static void handleThingEvent(final MainPresenter mainPresenter, final ThingEvent event)
    {
        mainPresenter.onThingEvent(event);
    }

    private void updateViewDependingOnThingState()
    {
        if (mainModel.isThingRegistered()) {
            // thingState is set before the view call so that isShowingConsistentState agrees with
            // what is on screen.
            thingState = ThingState.CLAIMED;
            mainView.showClaimedState();
        } else {
            thingState = ThingState.UNCLAIMED;
            mainView.showUnClaimedState();
        }
    }

    @Override
    public void onAboutMenuItemClicked()
    {
        mainView.navigateToAbout(R.string.app_name, R.string.about_copyright);
    }

    @Override
    public void onDebugMenuItemClicked()
    {
        mainView.navigateToDebugSettings();
    }

    @Override
    public void onGoToSettingsButtonClicked()
    {
        userWentToSettings = true;
        mainView.navigateToPhoneSettings();
    }

    @Override
    public void onLeaveButtonClicked()
    {
        mainView.close();
    }

    @Override
    public void onLocationPermissionResult(final boolean granted)
    {
        // The service is restarted only when permission was granted and the service is enabled; a
        // denied result changes nothing.
        if (granted && positioningServiceUseCase.isServiceEnabled()) {
            positioningServiceUseCase.restartService();
        }
    }

    @Override
    public void onPause()
    {
        // Stops event delivery while paused, so no view calls reach the activity between onPause
        // and the next onResume.
        mainModel.removeEventListener(thingEventListener);
    }

    @Override
    public void onRestart()
    {
        // onRestart runs when the activity comes back from the stopped state, so each return from
        // the background logs one KPI event.
        logKpiRestoreFromBackgroundUseCase.log();
    }

    @Override
    public void onResume()
    {
        mainModel.addEventListener(thingEventListener);
        // The order matters: subscribe first, then reconcile the view with any registration change
        // missed while paused, then handle a return from settings.
        checkDeviceRegistrationState();
        handleBackFromSettings();
    }

    @Override
    public void onSavedInstanceState(@NonNull
    final Bundle savedInstanceState)
    {
        // Both values are read back in start when the activity is recreated with this Bundle.
        savedInstanceState.putInt(MainPresenterKt.KEY_THING_STATE, ThingState.Companion.serialize(thingState));
        savedInstanceState.putBoolean(MainPresenterKt.KEY_USER_WENT_TO_SETTINGS, userWentToSettings);
    }

    @Override
    public void start(@Nullable
    final Bundle savedInstanceState)
    {
        if (savedInstanceState == null) {
            // On a fresh start the model is queried and the matching fragment is shown; with a
            // saved Bundle only the fields are restored and no fragment is replaced.
            updateViewDependingOnThingState();
        } else {
            thingState = ThingState.Companion.deserialize(savedInstanceState.getInt
                    (MainPresenterKt.KEY_THING_STATE));
            userWentToSettings = savedInstanceState.getBoolean(MainPresenterKt.KEY_USER_WENT_TO_SETTINGS);
        }
        // Skipped while a settings trip is pending; for example, a restored userWentToSettings of
        // true keeps the dialog closed even if time is not synced, and handleBackFromSettings
        // deals with that case on resume.
        if (!userWentToSettings && !mainModel.isThingTimeSynced()) {
            mainView.openTimeNotSyncedDialog();
        }
    }
}
