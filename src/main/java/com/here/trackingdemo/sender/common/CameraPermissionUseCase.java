/*
 * Reports the camera permission state for one Activity: whether it is granted, and whether the
 * system suggests showing a rationale before asking again.
 */
package com.here.trackingdemo.sender.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CameraPermissionUseCase {
	@NotNull
   private final Activity mActivity;

	/**
	 * Compares the result of checkSelfPermission against PERMISSION_GRANTED, so any other result
	 * gives false.
	 */
	public final boolean isCameraPermissionGranted() {
      return ContextCompat.checkSelfPermission(this.mActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
   }

	public final boolean shouldShowCameraRationale() {
      // Passes straight through the platform's rationale answer for the camera permission.
      return ActivityCompat.shouldShowRequestPermissionRationale(this.mActivity, "android.permission.CAMERA");
   }

	public CameraPermissionUseCase(@NotNull Activity mActivity) {
      // A null activity is rejected with an exception before the field is assigned.
      Intrinsics.checkNotNullParameter(mActivity, "mActivity");
      this.mActivity = mActivity;
   }
}
