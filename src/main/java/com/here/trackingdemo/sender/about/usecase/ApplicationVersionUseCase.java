/*
 * Wraps the static AppVersionUtils lookup behind an instance that holds a Context, so the
 * presenter can get the version without touching Android APIs itself.
 */
package com.here.trackingdemo.sender.about.usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.here.trackingdemo.trackerlibrary.utils.AppVersionUtils;

public class ApplicationVersionUseCase {

	@NonNull
	private final Context mContext;

	public ApplicationVersionUseCase(@NonNull final Context context) {
		mContext = context;
	}

	@NonNull
	public String getAppVersion() {
		// Reads the version through the stored Context on every call; nothing is cached.
		return AppVersionUtils.getAppVersion(mContext);
	}
}
