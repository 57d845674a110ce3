/*
 * Builds the debug preference screen from the controller's resources and passes lifecycle,
 * preference-change and permission events on to the controller. Between onStart and onStop a
 * change listener forwards each changed key. Components report back through the SettingsListener,
 * either to show a toast or to request a credential reset. A reset stops positioning, clears
 * preferences except the environment, clears thing info and hands the message to the host through
 * FragmentContainer, which the host must implement.
 */
package com.here.trackingdemo.sender.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.here.trackingdemo.sender.positioning.PositioningServiceUtils;
import com.here.trackingdemo.sender.utils.ToastUtils;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;

import java.util.List;

public class DebugSettingsFragment extends PreferenceFragmentCompat {

    public static final String TAG = DebugSettingsFragment.class.getSimpleName();

    /**
     * Tag checked for an existing preference dialog before another one is shown.
     */
    private static final String DIALOG_TAG = "android.support.v7.preference.PreferenceFragment.DIALOG";

    private DebugSettingsController mDebugSettingsController;
    private FragmentContainer mFragmentContainer;

    /**
     * Held in a field because SharedPreferences keeps change listeners only weakly; a listener
     * passed inline could be garbage collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mSharedPreferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                              final String key) {
            mDebugSettingsController.onSharedPreferenceChanged(key);
        }
    };

    /**
     * Component callbacks arrive here; the listener is attached to the controller while the
     * fragment has a view.
     */
    private final SettingsListener mSettingsListener = new SettingsListener() {

        @Override
        public void onToastMessageRequested(final String message) {
            ToastUtils.showToastOnMainThread(getActivity(), message);
        }

        @Override
        public void onResetThingCredentialsRequested(final String message) {
            resetThingCredentials(message);
        }
    };

    private void clearListViewAdapter() {
        // getListView may be null if no view was created.
        final RecyclerView listView = getListView();

        if (listView != null) {
            listView.setAdapter(null);
        }
    }

    @NonNull
    public static DebugSettingsFragment createInstance() {
        return new DebugSettingsFragment();
    }

    private void resetThingCredentials(@NonNull final String message) {
        // Unregistering first keeps the preference edits made by the reset from reaching the
        // components, which would otherwise react to them as user changes.
        final PreferenceScreen screen = getPreferenceScreen();
        final SharedPreferences sharedPreferences = screen.getSharedPreferences();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(mSharedPreferenceListener);

        final FragmentActivity activity = getActivity();
        // Order matters: positioning stops before its preferences are cleared, and the host is
        // told last because it finishes the activity.
        PositioningServiceUtils.stopPositioningService(activity);
        mDebugSettingsController.resetPreferencesAndReestablishDefaults();
        ThingManager.clearThingInfo();
        mFragmentContainer.onThingCredentialsChanged(message);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        try {
            mFragmentContainer = (FragmentContainer) context;
        } catch (final ClassCastException exception) {
            // Rethrows with a message naming the context and keeps the original exception as the
            // cause.
            throw (ClassCastException) new ClassCastException(context + " must implement "
                    + FragmentContainer.class.getSimpleName()).initCause(exception);
        }
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // The controller is created here because onCreatePreferences runs before onCreateView and
        // onStart, and both of those use it.
        mDebugSettingsController = new DebugSettingsController(this);
        List<Integer> listOfPreferenceResources = mDebugSettingsController.getListOfPreferenceResources();
        for (int preferenceResource : listOfPreferenceResources) {
            addPreferencesFromResource(preferenceResource);
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Set before the view is built so components can notify as soon as views exist;
        // onDestroyView sets it back to null.
        mDebugSettingsController.setSettingsListener(mSettingsListener);
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // A divider height of zero removes the lines between preferences.
        setDividerHeight(0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the host reference keeps the fragment from holding on to the destroyed
        // activity.
        mFragmentContainer = null;
    }

    @Override
    public void onDestroyView() {
        // Disconnect the adapter from the list view before the view is destroyed
        clearListViewAdapter();
        super.onDestroyView();
        mDebugSettingsController.setSettingsListener(null);
    }

    @Override
    public void onDisplayPreferenceDialog(final Preference preference) {
        // Check if dialog is already showing
        final FragmentManager fragmentManager = getFragmentManager();
        // When a dialog fragment with DIALOG_TAG is already present, a repeated tap is ignored
        // instead of opening another dialog.
        final Fragment dialog = fragmentManager.findFragmentByTag(DIALOG_TAG);

        if (dialog != null) {
            return;
        }

        // Display dialog
        super.onDisplayPreferenceDialog(preference);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        mDebugSettingsController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the component views on every resume, then logs KPI events for app readiness
        // and for returning from the background.
        mDebugSettingsController.onResume();

        final KpiHelper kpiHelper = KpiHelper.getInstance();
        kpiHelper.logAppReady(getActivity());
        kpiHelper.logRestoredFromBackground(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();

        final PreferenceScreen screen = getPreferenceScreen();
        final SharedPreferences sharedPreferences = screen.getSharedPreferences();
        // Paired with onStop, so changes are forwarded only while the fragment is started.
        sharedPreferences.registerOnSharedPreferenceChangeListener(mSharedPreferenceListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        final PreferenceScreen screen = getPreferenceScreen();
        final SharedPreferences sharedPreferences = screen.getSharedPreferences();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(mSharedPreferenceListener);
    }

    /**
     * Host contract, called after credentials and preferences have been reset, with a message for
     * the user.
     */
    public interface FragmentContainer {

        void onThingCredentialsChanged(@NonNull final String message);
    }
}
