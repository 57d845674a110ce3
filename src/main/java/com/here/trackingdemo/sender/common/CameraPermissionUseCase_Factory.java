/*
 * Dagger factory that builds CameraPermissionUseCase from an Activity provider. get asks the
 * provider for the activity and passes it to newInstance, and newInstance builds a new use case
 * each time.
 */
package com.here.trackingdemo.sender.common;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraPermissionUseCase_Factory implements Factory<CameraPermissionUseCase> {
  // Queried on every get call, so each use case is tied to whatever activity the provider returns
  // at that moment.
  private final Provider<Activity> mActivityProvider;

  public CameraPermissionUseCase_Factory(Provider<Activity> mActivityProvider) {
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public CameraPermissionUseCase get() {
    // Builds a new instance on each call; the factory keeps nothing between calls.
    return newInstance(mActivityProvider.get());
  }

  // Static creation point that wraps the given provider in a new factory.
  public static CameraPermissionUseCase_Factory create(Provider<Activity> mActivityProvider) {
    return new CameraPermissionUseCase_Factory(mActivityProvider);
  }

  // Direct construction, which CameraPermissionUseCase's constructor rejects if the activity is
  // null.
  public static CameraPermissionUseCase newInstance(Activity mActivity) {
    return new CameraPermissionUseCase(mActivity);
  }
}
