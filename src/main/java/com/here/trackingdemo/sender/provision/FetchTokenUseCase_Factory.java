/*
 * Dagger Factory for FetchTokenUseCase. Each get() takes a ThingTokenRefresher from the stored
 * Provider, casts it, and builds a new use case through newInstance, so nothing is cached here and
 * any reuse depends on the Provider passed to create.
 */
package com.here.trackingdemo.sender.provision;

import com.here.trackingdemo.sender.common.ThingTokenRefresher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchTokenUseCase_Factory implements Factory {
  private final Provider thingTokenRefresherProvider;

  public FetchTokenUseCase_Factory(Provider thingTokenRefresherProvider) {
    this.thingTokenRefresherProvider = thingTokenRefresherProvider;
  }

  @Override
  public FetchTokenUseCase get() {
    return newInstance((ThingTokenRefresher) thingTokenRefresherProvider.get());
  }

  public static FetchTokenUseCase_Factory create(Provider thingTokenRefresherProvider) {
    return new FetchTokenUseCase_Factory(thingTokenRefresherProvider);
  }

  public static FetchTokenUseCase newInstance(ThingTokenRefresher thingTokenRefresher) {
    return new FetchTokenUseCase(thingTokenRefresher);
  }
}
