/*
 * Builds LocationManagerUseCase objects from a Context provider. get fetches a Context on each
 * call and passes it to newInstance, which calls the constructor. create wraps a given provider in
 * a new factory.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManagerUseCase_Factory implements Factory<LocationManagerUseCase> {
  private final Provider<Context> contextProvider;

  public LocationManagerUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManagerUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static LocationManagerUseCase_Factory create(Provider<Context> contextProvider) {
    return new LocationManagerUseCase_Factory(contextProvider);
  }

  public static LocationManagerUseCase newInstance(Context context) {
    return new LocationManagerUseCase(context);
  }
}
