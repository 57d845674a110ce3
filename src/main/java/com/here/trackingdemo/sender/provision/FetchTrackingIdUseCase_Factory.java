/*
 * Dagger Factory for FetchTrackingIdUseCase, which takes no dependencies, so create hands out one
 * shared factory from InstanceHolder while each get() still builds a new use case.
 */
package com.here.trackingdemo.sender.provision;

import dagger.internal.Factory;

public final class FetchTrackingIdUseCase_Factory implements Factory {
  @Override
  public FetchTrackingIdUseCase get() {
    return newInstance();
  }

  public static FetchTrackingIdUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetchTrackingIdUseCase newInstance() {
    return new FetchTrackingIdUseCase();
  }

  public static final class InstanceHolder {
    static final FetchTrackingIdUseCase_Factory INSTANCE = new FetchTrackingIdUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
