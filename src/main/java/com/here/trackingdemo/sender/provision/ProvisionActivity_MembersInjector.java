/*
 * Dagger MembersInjector that fills ProvisionActivity's @Inject fields. Each injectMembers call
 * invokes get() once on each of the four Providers. The Android injector is set through
 * BaseDaggerActivity_MembersInjector, then the token use case, tracking-ID use case and presenter
 * through the static helpers below. The casts rely on each Provider producing the type named for
 * it.
 */
package com.here.trackingdemo.sender.provision;

import com.here.trackingdemo.sender.common.BaseDaggerActivity_MembersInjector;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvisionActivity_MembersInjector implements MembersInjector<ProvisionActivity> {
  private final Provider androidInjectorProvider;

  private final Provider mFetchTokenUseCaseProvider;

  private final Provider mFetchTrackingIdUseCaseProvider;

  private final Provider mProvisioningPresenterProvider;

  public ProvisionActivity_MembersInjector(Provider androidInjectorProvider,
      Provider mFetchTokenUseCaseProvider, Provider mFetchTrackingIdUseCaseProvider,
      Provider mProvisioningPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mFetchTokenUseCaseProvider = mFetchTokenUseCaseProvider;
    this.mFetchTrackingIdUseCaseProvider = mFetchTrackingIdUseCaseProvider;
    this.mProvisioningPresenterProvider = mProvisioningPresenterProvider;
  }

  public static MembersInjector<ProvisionActivity> create(Provider androidInjectorProvider,
      Provider mFetchTokenUseCaseProvider, Provider mFetchTrackingIdUseCaseProvider,
      Provider mProvisioningPresenterProvider) {
    return new ProvisionActivity_MembersInjector(androidInjectorProvider, mFetchTokenUseCaseProvider, mFetchTrackingIdUseCaseProvider, mProvisioningPresenterProvider);
  }

  @Override
  public void injectMembers(ProvisionActivity instance) {
    // The base class's injector is set first, before the fields declared on ProvisionActivity.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector) androidInjectorProvider.get());
    injectMFetchTokenUseCase(instance, (FetchTokenUseCase) mFetchTokenUseCaseProvider.get());
    injectMFetchTrackingIdUseCase(instance, (FetchTrackingIdUseCase) mFetchTrackingIdUseCaseProvider.get());
    injectMProvisioningPresenter(instance, (ProvisioningContract.Presenter) mProvisioningPresenterProvider.get());
  }

  /**
   * These helpers assign the fields directly, which requires them to be non-private in
   * ProvisionActivity.
   */
  public static void injectMFetchTokenUseCase(ProvisionActivity instance,
      FetchTokenUseCase mFetchTokenUseCase) {
    instance.mFetchTokenUseCase = mFetchTokenUseCase;
  }

  public static void injectMFetchTrackingIdUseCase(ProvisionActivity instance,
      FetchTrackingIdUseCase mFetchTrackingIdUseCase) {
    instance.mFetchTrackingIdUseCase = mFetchTrackingIdUseCase;
  }

  public static void injectMProvisioningPresenter(ProvisionActivity instance,
      ProvisioningContract.Presenter mProvisioningPresenter) {
    instance.mProvisioningPresenter = mProvisioningPresenter;
  }
}
