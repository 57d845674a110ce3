/*
 * Fragment that shows a claimed device's id, name and location-update summary, with a switch that
 * turns the tracking service on or off. It forwards each lifecycle step and user action to the
 * injected presenter, and the presenter calls back through the update and show methods. Each
 * switch change is checked against the required runtime permissions. When they are missing, the
 * switch is forced off and a flag is set in the private "prefs" file. onResume reads that flag and
 * turns the service back on once all permissions are granted again.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.common.BaseDaggerFragment;
import com.here.trackingdemo.sender.utils.ToastUtils;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;

import javax.inject.Inject;

public class ClaimedView extends BaseDaggerFragment implements ClaimedContract.View {

    public static final String TAG = ClaimedView.class.getSimpleName();

    /**
     * Set by the members injector in this package. onCreate and every listener dereference it, so
     * it must be assigned before the fragment is created.
     */
    @Inject
    ClaimedPresenter mClaimedPresenter;

    private SwitchCompat mServiceSwitch;

    private TextView mServiceSwitchLabel;

    /**
     * Opened in onCreate from the activity's private "prefs" file. It holds only the
     * was-service-running flag that the helpers at the bottom read and write.
     */
    private SharedPreferences prefs;
    private TextView mThingIdTextView;
    private ViewGroup mThingIdContainer;
    private TextView mThingNameTextView;
    private ViewGroup mThingNameContainer;
    private TextView mLocationUpdatesTextView;
    private ViewGroup mLocationUpdatesContainer;

    /**
     * Returns a fragment with no arguments. The presenter is assigned later by injection, not
     * here.
     */
    public static ClaimedView createInstance() {
        return new ClaimedView();
    }

    /**
     * The dialog cannot be closed by back press or an outside touch. Its positive button goes to
     * the presenter's settings handler, and its negative button only closes the dialog.
     */
    private AlertDialog createGpsDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.settings_alert_title);
        alertDialogBuilder.setMessage(R.string.settings_alert_message);
        alertDialogBuilder.setCancelable(false);
        // Field initializers finish during construction, so the handler declared further down is
        // already non-null when this method runs.
        alertDialogBuilder.setPositiveButton(R.string.settings_alert_button_go_to_settings, mPositiveButtonClickHandler);
        alertDialogBuilder.setNegativeButton(R.string.settings_alert_button_ignore, null);

        return alertDialogBuilder.create();
    }

    /**
     * The warning dialog is cancelable, so this fires for the confirm button, a back press or an
     * outside touch alike.
     */
    private final DialogInterface.OnDismissListener mWarningDialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mClaimedPresenter.onWarningDialogDismissed();
        }
    };

    private final DialogInterface.OnClickListener mPositiveButtonClickHandler = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            mClaimedPresenter.onGoToSettingsButtonClicked();
        }
    };

    /**
     * The confirm button has no handler of its own, so the presenter learns that the dialog closed
     * only through the dismiss listener.
     */
    private AlertDialog createWarningDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.warning_dialog_message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setOnDismissListener(mWarningDialogDismissListener);
        alertDialogBuilder.setPositiveButton(R.string.warning_dialog_confirm_button, null);

        return alertDialogBuilder.create();
    }

    /**
     * Handles user toggles of the service switch and reports the resulting state to the presenter.
     */
    private final CompoundButton.OnCheckedChangeListener mSwitchCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Detaching first stops the setChecked calls below from re-entering this listener. The
            // listener is reattached at the end whichever branch ran.
            mServiceSwitch.setOnCheckedChangeListener(null);
            // If the fragment is detached, nothing is reported and the switch keeps the state the
            // user gave it.
            if (getActivity() != null) {
                if (isChecked) {
                    // Example: the user turns the switch on without permission. The permission
                    // dialog opens, the switch snaps back off, the presenter receives false and
                    // the flag is stored as true so that onResume can retry.
                    if (PermissionHandlerKt.hasAllRequiredPermissions(getActivity())) {
                        mServiceSwitch.setChecked(true);
                        mClaimedPresenter.onServiceSwitchCheckChanged(true);
                    } else {
                        PermissionHandlerKt.showPermissionDialog(getActivity(), null);
                        mServiceSwitch.setChecked(false);
                        mClaimedPresenter.onServiceSwitchCheckChanged(false);
                        serviceIsRunningAndPermissionChanged(true);
                    }
                } else {
                    // Turning the switch off stores the flag as false, so a later onResume will
                    // not restart the service.
                    mServiceSwitch.setChecked(false);
                    mClaimedPresenter.onServiceSwitchCheckChanged(false);
                    serviceIsRunningAndPermissionChanged(false);
                }
            }
            mServiceSwitch.setOnCheckedChangeListener(mSwitchCheckChangedListener);
        }
    };

    /**
     * Taps anywhere on the thing id row, not only on its text, reach the presenter.
     */
    private final View.OnClickListener mThingIdClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mClaimedPresenter.onThingIdClicked();
        }
    };

    @Override
    public void navigateToLocationSettings() {
        // The settings screen is not launched while the fragment is detached, because
        // startActivity needs a host activity.
        if (isAdded()) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClaimedPresenter.create(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity is non-null here.
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_claimed, container, false);

        mServiceSwitch = root.findViewById(R.id.service_switch);
        mServiceSwitchLabel = root.findViewById(R.id.service_switch_label);
        mThingIdTextView = root.findViewById(R.id.thing_id);
        mThingIdContainer = root.findViewById(R.id.thing_id_container);
        mThingNameTextView = root.findViewById(R.id.thing_name);
        mThingNameContainer = root.findViewById(R.id.thing_name_container);
        mLocationUpdatesTextView = root.findViewById(R.id.thing_location_updates);
        mLocationUpdatesContainer = root.findViewById(R.id.thing_location_updates_container);


        // The listener is attached only after every view is found, because it reads
        // mServiceSwitch.
        mServiceSwitch.setOnCheckedChangeListener(mSwitchCheckChangedListener);

        mThingIdContainer.setOnClickListener(mThingIdClickListener);

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        mClaimedPresenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mClaimedPresenter.resume();
        // Runs after the presenter has resumed, so any service restart caused by regained
        // permissions reaches a resumed presenter.
        startServiceIfPermissionsAreObtainedBack();
    }

    @Override
    public void onStart() {
        super.onStart();
        mClaimedPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mClaimedPresenter.stop();
    }

    @Override
    public void showGpsDialog() {
        AlertDialog alert = createGpsDialog();
        alert.show();
    }

    @Override
    public void showMessage(int resourceId) {
        // The string is resolved here before it is passed to the toast helper.
        ToastUtils.showToastOnMainThread(getActivity(), getString(resourceId));
    }

    @Override
    public void showTitle(int title) {
        getActivity().setTitle(title);
    }

    @Override
    public void showWarningDialog() {
        AlertDialog alert = createWarningDialog();
        alert.show();
    }

    @Override
    public void updateLocationUpdates(String updatesText) {
        mLocationUpdatesTextView.setText(updatesText);
    }

    @Override
    public void updateLocationUpdatesContainerStatus(boolean enabled) {
        mLocationUpdatesContainer.setEnabled(enabled);
    }

    @Override
    public void updateSwitch(boolean checked) {
        // The switch listener is still attached, so a real change of state re-runs the permission
        // check and reports back to the presenter. Setting the same value fires nothing.
        mServiceSwitch.setChecked(checked);
    }

    @Override
    public void updateSwitchLabel(int text) {
        mServiceSwitchLabel.setText(text);
    }

    @Override
    public void updateThingId(String thingId) {
        mThingIdTextView.setText(thingId);
    }

    @Override
    public void updateThingIdContainerStatus(boolean enabled) {
        mThingIdContainer.setEnabled(enabled);
    }

    @Override
    public void updateThingName(String thingName) {
        mThingNameTextView.setText(thingName);
    }

    @Override
    public void updateThingNameContainerStatus(boolean enabled) {
        mThingNameContainer.setEnabled(enabled);
    }


    /**
     * Starts Service
     * if the service was running when the permissions changed and
     * all required permissions are granted again
     */
    private void startServiceIfPermissionsAreObtainedBack() {
        // Example: the flag was stored as true after a denial. The user grants permission and
        // returns, both checks pass and the switch goes on. If the switch was off, setChecked
        // fires the listener as well, so the presenter can receive true twice. The flag is left
        // unchanged here.
        if (wasServiceRunningWhenPermissionChanged() && PermissionHandlerKt.hasAllRequiredPermissions(getActivity())) {
            mServiceSwitch.setChecked(true);
            mClaimedPresenter.onServiceSwitchCheckChanged(true);
        }
    }

    /**
     * Sets WasServiceRunningBeforePermissionChanged for key was_service_running_before_permission_changed
     * as a value of isRunning(true or false)
     * @param isRunning enabled running service
     */
    private void serviceIsRunningAndPermissionChanged(boolean isRunning) {
        // apply updates the in-memory value at once and writes to disk in the background. The key
        // comes from a string resource shared with the reader below.
        prefs.edit().putBoolean(getString(R.string.was_service_running_before_permission_changed), isRunning).apply();
    }

    /**
     * Gets WasServiceRunningBeforePermissionChanged
     * @return the stored value, or false if none is stored
     */
    private boolean wasServiceRunningWhenPermissionChanged() {
        return prefs.getBoolean(getString(R.string.was_service_running_before_permission_changed), false);
    }
}
