/*
 * Builds BarcodeSizeUseCase on demand. Nothing is read until get(), which resolves a Context and
 * passes it to the constructor.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BarcodeSizeUseCase_Factory implements Factory {
  private final Provider contextProvider;

  public BarcodeSizeUseCase_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BarcodeSizeUseCase get() {
    // Each call makes a new use case from a newly resolved Context.
    return newInstance((Context) contextProvider.get());
  }

  public static BarcodeSizeUseCase_Factory create(Provider contextProvider) {
    return new BarcodeSizeUseCase_Factory(contextProvider);
  }

  /**
   * Static entry point that lets callers build the use case directly from a Context.
   */
  public static BarcodeSizeUseCase newInstance(Context context) {
    return new BarcodeSizeUseCase(context);
  }
}
