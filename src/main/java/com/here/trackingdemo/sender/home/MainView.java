/*
 * Home-screen activity: it fills the View role by swapping a claimed or unclaimed fragment into
 * one container, showing the time-not-synced dialog and starting other screens, and it forwards
 * lifecycle calls, menu choices and dialog button clicks to the injected presenter. mPresenter
 * must be injected before onCreate calls start on it, and passing onResume and onPause through
 * means the presenter listens to thing events only while the activity is resumed. A window-insets
 * listener moves the container below the status bar.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.about.view.AboutActivity;
import com.here.trackingdemo.sender.common.BaseDaggerActivity;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;
import com.here.trackingdemo.sender.settings.DebugSettingsActivity;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import javax.inject.Inject;

public class MainView extends BaseDaggerActivity implements TimeNotSyncedDialogFragment.FragmentContainer, MainContract.View
{
    private static final int REQ_CODE_SEND_LOCATIONS = 634;

    /**
     * Set by MainView_MembersInjector; it is package-private so the injector can assign it
     * directly.
     */
    @Inject
    MainPresenter mPresenter;

    public static Intent createIntent(@NonNull
    final Context context)
    {
        return new Intent(context, MainView.class);
    }

    /**
     * Example: a top system inset of 63 px sets the view's top margin to 63, pushing the content
     * below the status bar; the view's layout params must be MarginLayoutParams, or the cast
     * throws ClassCastException.
     */
    public static WindowInsetsCompat applyTopInset(final View view, final WindowInsetsCompat insets)
    {
        final Insets statusBarInsets = insets.getSystemWindowInsets().toPlatformInsets();
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = statusBarInsets.top;

        // Returns WindowInsetsCompat.CONSUMED instead of the incoming insets.
        return WindowInsetsCompat.CONSUMED;
    }

    @Nullable
    private Fragment getTimeNotSyncedDialog()
    {
        // The lookup is by tag, so a dialog restored by the fragment manager after recreation is
        // found as well.
        return getSupportFragmentManager().findFragmentByTag(TimeNotSyncedDialogFragment.TAG);
    }

    @Override
    public void close()
    {
        finish();
    }

    @Override
    public void closeTimeNotSyncedDialog()
    {
        final Fragment timeNotSyncedDialog = getTimeNotSyncedDialog();
        // instanceof is false for null too, so closing when no dialog is shown does nothing.
        if (timeNotSyncedDialog instanceof DialogFragment) {
            ((DialogFragment) timeNotSyncedDialog).dismiss();
        }
    }

    @Override
    public void navigateToAbout(final int name, final int copyright)
    {
        // The resource IDs from the presenter are turned into strings here before they reach the
        // About screen.
        startActivity(AboutActivity.createIntent(this, getString(name), getString(copyright)));
    }

    @Override
    public void navigateToDebugSettings()
    {
        startActivity(DebugSettingsActivity.createIntent(this));
    }

    @Override
    public void navigateToPhoneSettings()
    {
        // Opens the system date and time settings screen.
        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final View root = findViewById(R.id.fl_container);
        // The listener runs each time insets are dispatched, so the top margin follows status bar
        // changes.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> applyTopInset(v, insets));

        // The status bar background view is sized by BarsHelper only on API level 35 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final View statusBar = findViewById(R.id.statusBarBackground);
            BarsHelper.setStatusBarBackgroundHeight(statusBar);
        }

        // Called last, after the layout exists, because start may replace the fragment in
        // fl_container or open the dialog.
        mPresenter.start(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.overflow_menu, menu);

        return true;
    }

    @Override
    public void onGoToSettingsClicked()
    {
        // The presenter records the trip so that the return can be handled in its onResume.
        mPresenter.onGoToSettingsButtonClicked();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event)
    {
        // The menu key release is reported as handled; any other key goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLeaveClicked()
    {
        mPresenter.onLeaveButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Returns true for items handled here so the default handling is skipped.
        if (item.getItemId() == R.id.debug_settings) {
            mPresenter.onDebugMenuItemClicked();
            return true;
        }

        if (item.getItemId() == R.id.about) {
            mPresenter.onAboutMenuItemClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // super runs first, then the presenter unsubscribes from thing events.
        mPresenter.onPause();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        mPresenter.onRestart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The presenter adds its fields after super has written the activity's own state into the
        // same Bundle.
        mPresenter.onSavedInstanceState(outState);
    }

    @Override
    public void openTimeNotSyncedDialog()
    {
        // If a dialog with this tag already exists, even one restored after recreation, no second
        // one is shown.
        if (getTimeNotSyncedDialog() != null) {
            return;
        }

        final DialogFragment dialog = TimeNotSyncedDialogFragment.createInstance();
        dialog.show(getSupportFragmentManager(), TimeNotSyncedDialogFragment.TAG);
    }

    @Override
    public void showClaimedState()
    {
        // A new fragment instance is made on each call.
        final ClaimedView claimedView = ClaimedView.createInstance();
        final FragmentManager fm = getSupportFragmentManager();
        fm.getClass();
        // A replace transaction; commit() runs it asynchronously on the main thread.
        final FragmentTransaction transaction = fm.beginTransaction();
        // The container id is checked as non-zero before the replace, otherwise this throws.
        if (R.id.fl_container == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // Each call replaces the fragment in the container; the presenter's consistency check
        // limits repeats.
        transaction.replace(R.id.fl_container, claimedView, ClaimedView.TAG);
        transaction.commit();
    }

    @Override
    public void showUnClaimedState()
    {
        // Same replace as showClaimedState but with the unclaimed fragment and tag; whatever
        // fragment is in fl_container is replaced.
        final UnclaimedView unclaimedView = UnclaimedView.createInstance();
        final FragmentManager fm = getSupportFragmentManager();
        fm.getClass();
        final FragmentTransaction transaction = fm.beginTransaction();
        if (R.id.fl_container == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.replace(R.id.fl_container, unclaimedView, UnclaimedView.TAG);
        transaction.commit();
    }
}
