package com.here.trackingdemo.sender.about.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.about.contract.AboutContract;
import com.here.trackingdemo.sender.about.presenter.AboutPresenter;
import com.here.trackingdemo.sender.about.usecase.ApplicationVersionUseCase;
import com.here.trackingdemo.trackerlibrary.utils.BarsHelper;

public class AboutActivity extends AppCompatActivity implements AboutContract.View {

	/**
	 * The keys are shared by createIntent, which writes the extras, and onCreate, which reads them
	 * back, so both must use the same constants.
	 */
	private static final String APP_NAME_KEY = "APP_NAME_KEY";

	private static final String COPYRIGHT_TEXT_KEY = "COPYRIGHT_TEXT_KEY";

	private TextView mAppVersionTextView;
	private TextView mCopyrightTextView;
	private Toolbar mToolbar;
	private AboutContract.Presenter mPresenter;

	/**
	 * This is the intended way to launch the screen, because onCreate expects both extras to be
	 * present.
	 */
	public static Intent createIntent(@NonNull final Context context,
									  @NonNull final String appName,
									  @NonNull final String copyrightText) {
		final Intent intent = new Intent(context, AboutActivity.class);
		intent.putExtra(APP_NAME_KEY, appName);
		intent.putExtra(COPYRIGHT_TEXT_KEY, copyrightText);
		return intent;
	}

	@RequiresApi(Build.VERSION_CODES.KITKAT)
	@SuppressWarnings("deprecation")
	private static WindowInsetsCompat applyInsetsTopMargin(View v, WindowInsetsCompat insets) {
		final Insets systemWindowInsets = insets.getSystemWindowInsets();
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		mlp.topMargin = systemWindowInsets.top;
		v.setLayoutParams(mlp);
		// Returning CONSUMED stops the insets from being passed on to child views, so nothing
		// inside is offset a second time.
		return WindowInsetsCompat.CONSUMED;
	}

	// Gives the inner click listener access to the presenter.
	public static AboutContract.Presenter getPresenter(final AboutActivity activity) {
		return activity.mPresenter;
	}

	/**
	 * Public wrapper with the listener signature, so onCreate can pass it as a method reference to
	 * setOnApplyWindowInsetsListener.
	 */
	public static WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat insets){
		return applyInsetsTopMargin(view, insets);
	}

	/**
	 * The toolbar becomes the support action bar, and the home-as-up arrow is handled in
	 * onOptionsItemSelected. This must run after mToolbar is found in onCreate.
	 */
	private void setUpActionBar() {
		setSupportActionBar(mToolbar);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.invalidateOptionsMenu();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		final View view = findViewById(R.id.about_activity_layout);
		// The listener is attached to the root layout, so its top margin follows the status bar
		// height when insets are dispatched.
		ViewCompat.setOnApplyWindowInsetsListener(view, AboutActivity::applyWindowInsets);

		// Only on API levels at or above this one is the status bar background view sized by
		// BarsHelper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			BarsHelper.setStatusBarBackgroundHeight(findViewById(R.id.statusBarBackground));
		}

		mToolbar = findViewById(R.id.toolbar);
		mAppVersionTextView = findViewById(R.id.app_name);
		mCopyrightTextView = findViewById(R.id.copyright_text);

		final TextView ossNotices = findViewById(R.id.open_source_notices);
		// The notices click goes through the presenter rather than opening the screen directly,
		// which keeps that decision in AboutPresenter.
		ossNotices.setOnClickListener(new OpenSourceNoticesListener());

		final TextView serviceTerms = findViewById(R.id.service_terms);
		// Each link listener gets its URL from a string resource when the screen is created.
		serviceTerms.setOnClickListener(new LinkClickListener(getString(R.string.service_terms_link)));

		final TextView privacy = findViewById(R.id.privacy);
		privacy.setOnClickListener(new LinkClickListener(getString(R.string.privacy_link)));

		final TextView privacySupplement = findViewById(R.id.privacy_supplement);
		privacySupplement.setOnClickListener(new LinkClickListener(getString(R.string.privacy_supplement_link)));

		setUpActionBar();
		// setView must come before start, because start silently does nothing while no view is
		// attached.
		mPresenter = new AboutPresenter(new ApplicationVersionUseCase(this));
		mPresenter.setView(this);

		// Both extras come from createIntent, and the view fields used by start were already
		// assigned above, so this call has to stay last.
		mPresenter.start(getIntent().getStringExtra(APP_NAME_KEY),
				getIntent().getStringExtra(COPYRIGHT_TEXT_KEY));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow arrives as android.R.id.home and is treated as a back press;
		// other items go to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void showTitle(@StringRes final int resId) {
		setTitle(resId);
	}

	@Override
	public void showAppNameAndVersion(@NonNull final String appVersion, @NonNull final String appName) {
		// The format resource takes the name first and the version second, so the arguments are
		// swapped relative to this method's parameters.
		mAppVersionTextView.setText(getString(R.string.about_app_name_and_version, appName, appVersion));
	}

	@Override
	public void showCopyrightText(@NonNull final String copyrightText) {
		mCopyrightTextView.setText(copyrightText);
	}

	@Override
	public void showOpenSourceNotices() {
		// Called back by the presenter after onNoticesClicked, and it opens the notices screen.
		startActivity(OpenSourceNoticesActivity.createIntent(this));
	}

	/**
	 * Inner class, so it can reach the enclosing activity's presenter through getPresenter.
	 */
	public class OpenSourceNoticesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			getPresenter(AboutActivity.this).onNoticesClicked();
		}
	}

	/**
	 * Opens its stored URL with ACTION_VIEW, leaving the choice of app that handles it to the
	 * system.
	 */
	public class LinkClickListener implements View.OnClickListener {
		private final String mUri;

		public LinkClickListener(final String uri) {
			mUri = uri;
		}

		@Override
		public void onClick(View view) {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
			startActivity(intent);
		}
	}
}
