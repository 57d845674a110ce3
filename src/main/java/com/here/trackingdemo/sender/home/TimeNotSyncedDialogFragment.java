/*
 * Non-cancelable dialog offering two choices, leave or go to settings, that reports the choice to
 * whatever hosts it. onAttach resolves that host: the parent fragment if there is one, or else the
 * attaching context. onClick relies on that host being set before any button can be tapped.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.here.trackingdemo.sender.BaseDialogFragment;
import com.here.trackingdemo.sender.R;

/**
 * Fragment that represents dialog shows when the device time is not synced
 */
public class TimeNotSyncedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public final static String TAG = "TimeNotSyncedDialogFragment";
    private FragmentContainer mFragmentContainer;

    public interface FragmentContainer {
        void onLeaveClicked();

        void onGoToSettingsClicked();
    }

    public static DialogFragment createInstance() {
        return new TimeNotSyncedDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested dialog reports to its parent fragment, not to the activity. A host of the wrong
        // type fails attach with a ClassCastException that names the context and keeps the
        // original cause.
        try {
            Fragment parent = getParentFragment();
            if (parent == null) {
                mFragmentContainer = (FragmentContainer) context;
            } else {
                mFragmentContainer = (FragmentContainer) parent;
            }
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(context
                    + " must implement FragmentContainer").initCause(e);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leave) {
            // Dismisses before calling back, so the host's handler runs after the dialog has been
            // asked to close.
            dismiss();
            mFragmentContainer.onLeaveClicked();
        } else if (id == R.id.go_to_settings) {
            dismiss();
            mFragmentContainer.onGoToSettingsClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_time_not_synced, container);

        TextView leave = root.findViewById(R.id.leave);
        TextView goToSettings = root.findViewById(R.id.go_to_settings);

        leave.setOnClickListener(this);
        goToSettings.setOnClickListener(this);

        // With cancel off, back presses and outside touches do not close the dialog, so the user
        // leaves it through one of the two buttons.
        setCancelable(false);
        return root;
    }
}
