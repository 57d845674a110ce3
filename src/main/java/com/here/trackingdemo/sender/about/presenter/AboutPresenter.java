package com.here.trackingdemo.sender.about.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.here.trackingdemo.network.R;
import com.here.trackingdemo.sender.about.contract.AboutContract;
import com.here.trackingdemo.sender.about.usecase.ApplicationVersionUseCase;

public class AboutPresenter implements AboutContract.Presenter {


	@NonNull
	private final ApplicationVersionUseCase mApplicationVersionUseCase;

	/**
	 * Stays null until setView is called, and every call to the view checks it, so early calls are
	 * silent no-ops.
	 */
	@Nullable
	private AboutContract.View mView;

	public AboutPresenter(@NonNull final ApplicationVersionUseCase applicationVersionUseCase) {
		mApplicationVersionUseCase = applicationVersionUseCase;
	}

	@Override
	public void start(@NonNull final String appName, @NonNull final String copyrightText) {
		if (mView != null) {
			// The version is read only when a view is present, so no lookup happens when there is
			// nothing to show it on.
			final String version = mApplicationVersionUseCase.getAppVersion();

			// The version goes first, matching the View signature rather than the order of start's
			// parameters.
			mView.showAppNameAndVersion(version, appName);
			mView.showTitle(R.string.settings_title_about);
			mView.showCopyrightText(copyrightText);
		}
	}

	@Override
	public void onNoticesClicked() {
		if (mView != null) {
			mView.showOpenSourceNotices();
		}
	}


	@Override
	public void setView(final AboutContract.View view) {
		mView = view;
	}
}
