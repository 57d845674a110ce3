/*
 * Generated factory that creates a ProvisioningPresenter from a provided camera permission use
 * case. get resolves the use case and builds a new presenter on every call, while newInstance lets
 * a caller that already holds the dependency build one directly.
 */
package com.here.trackingdemo.sender.provision.mvp.presenters;

import com.here.trackingdemo.sender.common.CameraPermissionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvisioningPresenter_Factory implements Factory<ProvisioningPresenter> {
  private final Provider<CameraPermissionUseCase> cameraPermissionUseCaseProvider;

  public ProvisioningPresenter_Factory(
      Provider<CameraPermissionUseCase> cameraPermissionUseCaseProvider) {
    this.cameraPermissionUseCaseProvider = cameraPermissionUseCaseProvider;
  }

  @Override
  public ProvisioningPresenter get() {
    return newInstance(cameraPermissionUseCaseProvider.get());
  }

  /**
   * Only stores the provider; the use case is not resolved until get is called.
   */
  public static ProvisioningPresenter_Factory create(
      Provider<CameraPermissionUseCase> cameraPermissionUseCaseProvider) {
    return new ProvisioningPresenter_Factory(cameraPermissionUseCaseProvider);
  }

  public static ProvisioningPresenter newInstance(
      CameraPermissionUseCase cameraPermissionUseCase) {
    return new ProvisioningPresenter(cameraPermissionUseCase);
  }
}
