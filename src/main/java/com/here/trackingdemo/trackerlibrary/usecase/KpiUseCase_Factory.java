/*
 * Builds KpiUseCase objects for Dagger from a Context provider; each get call asks the provider
 * for a value, casts it to Context and passes it to a new KpiUseCase.
 */
package com.here.trackingdemo.trackerlibrary.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KpiUseCase_Factory implements Factory {
  private final Provider contextProvider;

  public KpiUseCase_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KpiUseCase get() {
    return newInstance((Context) contextProvider.get());
  }

  public static KpiUseCase_Factory create(Provider contextProvider) {
    return new KpiUseCase_Factory(contextProvider);
  }

  public static KpiUseCase newInstance(Context context) {
    return new KpiUseCase(context);
  }
}
