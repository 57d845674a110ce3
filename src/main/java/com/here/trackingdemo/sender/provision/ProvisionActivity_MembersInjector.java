package com.here.trackingdemo.sender.provision;

import com.here.trackingdemo.sender.common.BaseDaggerActivity_MembersInjector;
import com.here.trackingdemo.sender.provision.mvp.contracts.ProvisioningContract;

import d3.c_2;

import dagger.MembersInjector;

import e3.d_2;

/**
 * Sets the injected fields of a ProvisionActivity from the four providers given to it.
 */
public final class ProvisionActivity_MembersInjector implements MembersInjector<ProvisionActivity> {
  private final d_2 androidInjectorProvider;

  private final d_2 mFetchTokenUseCaseProvider;

  private final d_2 mFetchTrackingIdUseCaseProvider;

  private final d_2 mProvisioningPresenterProvider;

  public ProvisionActivity_MembersInjector(d_2 androidInjectorProvider,
      d_2 mFetchTokenUseCaseProvider, d_2 mFetchTrackingIdUseCaseProvider,
      d_2 mProvisioningPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mFetchTokenUseCaseProvider = mFetchTokenUseCaseProvider;
    this.mFetchTrackingIdUseCaseProvider = mFetchTrackingIdUseCaseProvider;
    this.mProvisioningPresenterProvider = mProvisioningPresenterProvider;
  }

  public static MembersInjector<ProvisionActivity> create(d_2 androidInjectorProvider,
      d_2 mFetchTokenUseCaseProvider, d_2 mFetchTrackingIdUseCaseProvider,
      d_2 mProvisioningPresenterProvider) {
    return new ProvisionActivity_MembersInjector(androidInjectorProvider, mFetchTokenUseCaseProvider, mFetchTrackingIdUseCaseProvider, mProvisioningPresenterProvider);
  }

  @Override
  public void injectMembers(ProvisionActivity instance) {
    // The base activity's injector is set first, then this class's own fields.
    BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, (c_2) androidInjectorProvider.get());
    injectMFetchTokenUseCase(instance, (FetchTokenUseCase) mFetchTokenUseCaseProvider.get());
    // Each provider's value is cast to the field type, so a provider of the wrong type fails here
    // at injection time.
    injectMFetchTrackingIdUseCase(instance, (FetchTrackingIdUseCase) mFetchTrackingIdUseCaseProvider.get());
    injectMProvisioningPresenter(instance, (ProvisioningContract.Presenter) mProvisioningPresenterProvider.get());
  }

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
