package com.here.trackingdemo.sender.home.unclaimed;

import android.content.Context;

import e3.b_2;
import e3.d_2;

/**
 * Builds a new BarcodeSizeUseCase on every get(), since nothing here caches it.
 */
public final class BarcodeSizeUseCase_Factory implements b_2 {
  private final d_2 contextProvider;

  public BarcodeSizeUseCase_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BarcodeSizeUseCase get() {
    return newInstance((Context) contextProvider.get());
  }

  public static BarcodeSizeUseCase_Factory create(d_2 contextProvider) {
    return new BarcodeSizeUseCase_Factory(contextProvider);
  }

  public static BarcodeSizeUseCase newInstance(Context context) {
    return new BarcodeSizeUseCase(context);
  }
}
