/*
 * Styles subclass dialogs without a title and, once started, sizes the window to the display width
 * less a margin on each side, with the height wrapping its content.
 */
package com.here.trackingdemo.sender;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.here.trackingdemo.sender.utils.DisplayUtils;

/**
 * Base dialog fragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null) {
            return;
        }

        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.two_grid_unit);
        // With a 1080 px display and a 32 px margin, the window is 1080 - 64 = 1016 px wide.
        int width = DisplayUtils.getDisplayWidth(getActivity()) - (margin * 2);

        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
