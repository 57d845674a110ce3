/*
 * Generated provider for the provisioning presenter. get takes a camera permission use case from
 * its provider, passes it to the module method and returns the result as the contract's Presenter
 * type, throwing if the module returns null.
 */
package com.here.trackingdemo.sender.provision.di;

import com.here.trackingdemo.sender.common.CameraPermissionUseCase;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvisionActivityModule_ProvidesProvisioningPresenterFactory implements Factory<ProvisioningContract.Presenter> {
  private final ProvisionActivityModule module;

  private final Provider<CameraPermissionUseCase> cameraPermissionUseCaseProvider;

  public ProvisionActivityModule_ProvidesProvisioningPresenterFactory(
      ProvisionActivityModule module,
      Provider<CameraPermissionUseCase> cameraPermissionUseCaseProvider) {
    this.module = module;
    this.cameraPermissionUseCaseProvider = cameraPermissionUseCaseProvider;
  }

  /**
   * Each call runs the module method again, which builds a new ProvisioningPresenter, so this
   * factory keeps no single instance itself.
   */
  @Override
  public ProvisioningContract.Presenter get() {
    return providesProvisioningPresenter(module, cameraPermissionUseCaseProvider.get());
  }

  /**
   * Only wraps the module and the use-case provider; nothing is resolved until get.
   */
  public static ProvisionActivityModule_ProvidesProvisioningPresenterFactory create(
      ProvisionActivityModule module,
      Provider<CameraPermissionUseCase> cameraPermissionUseCaseProvider) {
    return new ProvisionActivityModule_ProvidesProvisioningPresenterFactory(module, cameraPermissionUseCaseProvider);
  }

  public static ProvisioningContract.Presenter providesProvisioningPresenter(
      ProvisionActivityModule instance, CameraPermissionUseCase cameraPermissionUseCase) {
    return Preconditions.checkNotNull(instance.providesProvisioningPresenter(cameraPermissionUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
