/*
 * Hosts the debug settings screen: onCreate inflates the layout, pushes system bar insets into the
 * settings container's margins, installs the toolbar as an up-enabled action bar and, on first
 * creation only, adds DebugSettingsFragment. The fragment calls back through FragmentContainer
 * when thing credentials are reset. The activity then shows the message, starts LauncherActivity
 * and finishes itself.
 */
package com.here.trackingdemo.sender.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.here.trackingdemo.sender.LauncherActivity;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.utils.ToastUtils;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;

public class DebugSettingsActivity extends AppCompatActivity
        implements DebugSettingsFragment.FragmentContainer {

    /**
     * Creates the intent necessary to display the debug settings activity.
     * @param context The context to create the intent to start the activity.
     * @return Intent used to start the activity.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, DebugSettingsActivity.class);
    }

    /**
     * replace with DebugSettingsFragment.TAG leaves one fragment in the container, and that
     * fragment can be looked up by the tag.
     */
    private void displayDebugSettingsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        DebugSettingsFragment debugSettingsFragment = DebugSettingsFragment.createInstance();
        int fragmentContainerId = R.id.fragment_container;
        String fragmentTag = DebugSettingsFragment.TAG;
        fragmentManager.beginTransaction().replace(fragmentContainerId, debugSettingsFragment, fragmentTag).commit();
    }

    /**
     * Applies the window insets to the given view.
     * @param view The view.
     * @param insets The window insets.
     * @return The inset.
     */
    @NonNull
    public static WindowInsetsCompat applyWindowInsets(@NonNull final View view,
                                                       @NonNull final WindowInsetsCompat insets) {
        return applyInsetsMargins(view, insets);
    }

    /**
     * This applies the top and bottom system window insets as margins.
     * @param insets The window insets.
     * @return The inset.
     */
    @NonNull
    private static WindowInsetsCompat applyInsetsMargins(@NonNull final View view,
                                                         @NonNull final WindowInsetsCompat insets) {
        // Only top and bottom are applied. For example, a 63 px status bar and a 126 px navigation
        // bar give topMargin 63 and bottomMargin 126; left and right insets are dropped.
        final Insets inset = insets.getSystemWindowInsets().toPlatformInsets();
        // The cast throws ClassCastException if the view's layout params are not margin params, so
        // the container must sit in a parent that supplies them.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.bottomMargin = inset.bottom;
        marginLayoutParams.topMargin = inset.top;
        // Returning CONSUMED stops the insets from being dispatched on to the container's
        // children, so they are not offset a second time.
        return WindowInsetsCompat.CONSUMED;
    }

    private void setUpActionBar(@NonNull final Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when the toolbar
        // was installed.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_settings);

        final View settingsContainer = findViewById(R.id.debug_settings_container);
        // The listener runs whenever insets are dispatched, so the margins follow changes in bar
        // size, such as after rotation.
        ViewCompat.setOnApplyWindowInsetsListener(settingsContainer, DebugSettingsActivity::applyWindowInsets);

        // On API 35 and later the status bar background view is sized by BarsHelper; older
        // versions keep its layout size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final View statusBarBackground = findViewById(R.id.statusBarBackground);
            BarsHelper.setStatusBarBackgroundHeight(statusBarBackground);
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setUpActionBar(toolbar);

        setTitle(R.string.settings_title_debug_settings);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            displayDebugSettingsFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back button;
        // other items go to the default handling.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onThingCredentialsChanged(@NonNull final String message) {
        ToastUtils.showToastOnMainThread(this, message);
        Intent intent = LauncherActivity.createIntent(DebugSettingsActivity.this);
        startActivity(intent);
        // Finishing removes the settings screen, so going back from the launcher does not return
        // to a screen built on the cleared credentials.
        finish();
    }
}
