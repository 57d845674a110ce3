package com.here.trackingdemo.sender.about.contract;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface AboutContract {
	interface View {

		void showCopyrightText(@NonNull String text);

		void showTitle(@StringRes int resId);

		/**
		 * The version comes first and the name second, which is the reverse of the order the
		 * presenter's start method takes them in.
		 */
		void showAppNameAndVersion(@NonNull String appVersion, @NonNull String appName);

		void showOpenSourceNotices();

	}

	interface Presenter {
		void start(@NonNull String appName, @NonNull String copyrightText);

		void onNoticesClicked();

		void setView(View view);

	}
}
