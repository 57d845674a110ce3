/*
 * Presenter for the notices screen that, once a view is attached, asks it to show its title and
 * then load the notices. Calling start before setView does nothing.
 */
package com.here.trackingdemo.sender.about.presenter;

import androidx.annotation.Nullable;

import com.here.trackingdemo.sender.about.contract.OpenSourceNoticesContract;

public class OpenSourceNoticePresenter implements OpenSourceNoticesContract.Presenter {

	@Nullable
	private OpenSourceNoticesContract.View mView;

	@Override
	public void start() {
		// The title is set before the load starts, so it appears even while the page is still
		// loading.
		if (mView != null) {
			mView.showTitle();
			mView.loadAndShowNotices();
		}
	}

	@Override
	public void setView(final OpenSourceNoticesContract.View view) {
		mView = view;
	}
}
