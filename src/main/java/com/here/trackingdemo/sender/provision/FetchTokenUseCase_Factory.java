package com.here.trackingdemo.sender.provision;

import com.here.trackingdemo.sender.common.ThingTokenRefresher;

import dagger.internal.Factory;

import e3.d_2;

/**
 * Injection factory that builds a new use case on every get from the provider supplied to it.
 */
public final class FetchTokenUseCase_Factory implements Factory {
  private final d_2 thingTokenRefresherProvider;

  public FetchTokenUseCase_Factory(d_2 thingTokenRefresherProvider) {
    this.thingTokenRefresherProvider = thingTokenRefresherProvider;
  }

  @Override
  public FetchTokenUseCase get() {
    // The provider's value is cast, so it must supply a ThingTokenRefresher.
    return newInstance((ThingTokenRefresher) thingTokenRefresherProvider.get());
  }

  public static FetchTokenUseCase_Factory create(d_2 thingTokenRefresherProvider) {
    return new FetchTokenUseCase_Factory(thingTokenRefresherProvider);
  }

  public static FetchTokenUseCase newInstance(ThingTokenRefresher thingTokenRefresher) {
    return new FetchTokenUseCase(thingTokenRefresher);
  }
}
