/*
 * Manual setup screen where the user types a device ID and secret instead of scanning a code.
 * Every edit in either field sends both trimmed values to a FetchTokenPresenter. The keyboard Done
 * action or the Done menu item asks the presenter to proceed. The presenter in turn drives this
 * activity through the FetchTokenContract.View methods to toggle the Done item, show progress,
 * show errors and open the main screen. Listeners and the presenter are attached in onResume and
 * detached in onPause, so input only reaches the presenter while the screen is in front.
 */
package com.here.trackingdemo.sender.provision;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.provision.mvp.contracts.FetchTokenContract;
import com.here.trackingdemo.sender.provision.mvp.models.ThingModel;
import com.here.trackingdemo.sender.provision.mvp.presenters.FetchTokenPresenter;
import com.here.trackingdemo.sender.utils.KeyboardUtils;
import com.here.trackingdemo.sender.utils.TextWatcherAdapter;
import com.here.trackingdemo.sender.utils.ToastUtils;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class EnterCredentialsActivity extends AppCompatActivity
        implements FetchTokenContract.View {

    private EditText mDeviceIdEditText;

    private EditText mDeviceSecretEditText;

    private ProgressBar mProgressBar;

    private FetchTokenContract.Presenter mPresenter;

    private MenuItem mDoneMenuItem;

    /**
     * Both fields share this watcher, so a change in either one reports the pair. Because of the
     * trim, a value of only spaces reaches the presenter as an empty string.
     */
    private final TextWatcher mEditTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String deviceId = mDeviceIdEditText.getText().toString().trim();
            String deviceSecret = mDeviceSecretEditText.getText().toString().trim();
            mPresenter.onCredentialsChanged(deviceId, deviceSecret);
        }
    };

    /**
     * Consumes only the IME Done action, treating it like the Done menu item; any other action
     * returns false so the field's default handling still runs.
     */
    private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mPresenter.onDonePressed();
                return true;
            }
            return false;
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, EnterCredentialsActivity.class);
    }

    /**
     * Moves the view below the status bar by setting its top margin to the top system-window
     * inset, then returns CONSUMED so no child view receives the insets.
     */
    private static WindowInsetsCompat applyTopInsets(View view,  WindowInsetsCompat insets) {
        Insets statusBarInsets = insets.getSystemWindowInsets().toPlatformInsets();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = statusBarInsets.top;
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_credentials);

        View rootView = findViewById(R.id.enter_credentials_layout);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, EnterCredentialsActivity::applyTopInsets);

        // From API 35 the status-bar background view is sized by BarsHelper; older versions leave
        // it as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final View statusBarBackground = findViewById(R.id.statusBarBackground);
            BarsHelper.setStatusBarBackgroundHeight(statusBarBackground);
        }

        // setupContentView must run before showKeyboard, which focuses the device-ID field found
        // there. The presenter is created last, which works because the listeners that call it are
        // only attached in onResume.
        setupToolbar();
        setupContentView();
        showKeyboard();

        mPresenter = new FetchTokenPresenter(new ThingModel());
        mPresenter.setView(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_white);
        }

        String title = getString(R.string.setup_manual_title);
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.enter_credentials, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setup_done) {
            mPresenter.onDonePressed();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Closing through the up arrow detaches the presenter before going back.
            mPresenter.onDetach();
            onBackPressed();
            return true;
        } else {
            mPresenter.onDetach();
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The Done item is cached here and the presenter is asked to set its state. Until this
        // first runs the field is null, which is why enableDoneButton and disableDoneButton check
        // it.
        mDoneMenuItem = menu.findItem(R.id.action_setup_done);
        mPresenter.onPrepareDoneButton();
        return true;
    }

    @Override
    public void onResume() {
        // Listeners are attached before the presenter so edits from here on reach it; onPause
        // removes both, so edits while paused are not reported.
        attachListeners();
        mPresenter.onAttach();
        super.onResume();
    }

    @Override
    public void onPause() {
        hideKeyboard();
        detachListeners();
        mPresenter.onDetach();
        super.onPause();
    }

    private void attachListeners() {
        mDeviceIdEditText.addTextChangedListener(mEditTextWatcher);
        mDeviceSecretEditText.addTextChangedListener(mEditTextWatcher);
        mDeviceIdEditText.setOnEditorActionListener(mEditorActionListener);
        mDeviceSecretEditText.setOnEditorActionListener(mEditorActionListener);
    }

    private void detachListeners() {
        mDeviceIdEditText.removeTextChangedListener(mEditTextWatcher);
        mDeviceSecretEditText.removeTextChangedListener(mEditTextWatcher);
        mDeviceIdEditText.setOnEditorActionListener(null);
        mDeviceSecretEditText.setOnEditorActionListener(null);
    }

    private void setupContentView() {
        mProgressBar = findViewById(R.id.progress_bar);
        mDeviceIdEditText = findViewById(R.id.enter_device_id);
        mDeviceSecretEditText = findViewById(R.id.enter_device_secret);
    }

    @Override
    public void showMainView() {
        Intent mainScreen = new Intent(this, MainView.class);
        // NEW_TASK with CLEAR_TASK starts the main screen in a fresh task, dropping this screen
        // and any others beneath it from the back stack.
        mainScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainScreen);
    }

    @Override
    public void enableDoneButton() {
        if (mDoneMenuItem != null) {
            mDoneMenuItem.setEnabled(true);
        }
    }

    @Override
    public void disableDoneButton() {
        if (mDoneMenuItem != null) {
            mDoneMenuItem.setEnabled(false);
        }
    }

    @Override
    public void showError(@Nullable final Integer messageRes) {
        // No connectivity overrides any message the presenter passed. Otherwise its message is
        // used, falling back to the generic error when it is null. Example: online with messageRes
        // null gives setup_manual_error_message.
        boolean isDeviceConnected = DoesDeviceHaveInternetAccessKt.doesDeviceHaveInternetAccess(this);
        int messageId = !isDeviceConnected ?
                R.string.setup_manual_error_message_no_internet :
                messageRes != null ? messageRes : R.string.setup_manual_error_message;

        ToastUtils.showScreenCenteredToastOnMainThread(this, getString(messageId));
    }

    @Override
    public void showProgressBar() {
        // Posted to the UI thread so it works when called off the main thread; hideProgressBar
        // does the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showKeyboard() {
        KeyboardUtils.showSoftKeyboard(mDeviceIdEditText);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideSoftKeyboard(this);
    }
}
