/*
 * Activity that shows the open source notices in a WebView and acts as the
 * OpenSourceNoticesContract.View. onCreate sets up the inset margins, the toolbar and the WebView,
 * then creates a presenter whose start calls back into showTitle and loadAndShowNotices. The
 * presenter is not kept after onCreate.
 */
package com.here.trackingdemo.sender.about.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.about.contract.OpenSourceNoticesContract;
import com.here.trackingdemo.sender.about.presenter.OpenSourceNoticePresenter;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;

public class OpenSourceNoticesActivity extends AppCompatActivity implements OpenSourceNoticesContract.View {


    private WebView mWebView;

    /**
     * No extras are needed, since the page to show comes from a string resource.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, OpenSourceNoticesActivity.class);
    }

    /**
     * Public wrapper with the listener signature, used as a method reference in onCreate.
     */
    public static WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat insets){
        return applyInsetsMargins(view, insets);
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("deprecation")
    private static WindowInsetsCompat applyInsetsMargins(View v, WindowInsetsCompat insets) {
        final Insets systemWindowInsets = insets.getSystemWindowInsets();
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        mlp.topMargin = systemWindowInsets.top;
        mlp.bottomMargin = systemWindowInsets.bottom;
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_notices);

        final View view = findViewById(R.id.open_source_notices_layout);
        ViewCompat.setOnApplyWindowInsetsListener(view, OpenSourceNoticesActivity::applyWindowInsets);

        // On API levels at or above this one, BarsHelper sizes the status bar background view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            BarsHelper.setStatusBarBackgroundHeight(findViewById(R.id.statusBarBackground));
        }

        final androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        // mWebView must be assigned before presenter.start runs, because start calls
        // loadAndShowNotices, which uses it.
        mWebView = findViewById(R.id.webview);
        // A default WebChromeClient is set on the WebView before anything is loaded into it.
        mWebView.setWebChromeClient(new WebChromeClient());

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.invalidateOptionsMenu();
        }
        // The presenter is only a local: it is wired and started here and then dropped, since this
        // screen has no later events to send to it.
        final OpenSourceNoticePresenter presenter = new OpenSourceNoticePresenter();
        presenter.setView(this);
        presenter.start();
    }

    @Override
    public void showTitle() {
        setTitle(R.string.about_open_source_notices);
    }

    @Override
    public void loadAndShowNotices() {
        // The address to load is read from a string resource rather than built in code.
        mWebView.loadUrl(getString(R.string.oss_notices_path));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as a back press, the same as on the About screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
