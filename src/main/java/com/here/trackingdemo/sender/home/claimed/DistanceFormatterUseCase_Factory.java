/*
 * Builds DistanceFormatterUseCase objects from a Context provider. get asks the provider for a
 * Context on every call and returns a new instance. newInstance builds one from a Context the
 * caller already holds.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFormatterUseCase_Factory implements Factory<DistanceFormatterUseCase> {
  private final Provider<Context> contextProvider;

  public DistanceFormatterUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DistanceFormatterUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static DistanceFormatterUseCase_Factory create(Provider<Context> contextProvider) {
    return new DistanceFormatterUseCase_Factory(contextProvider);
  }

  public static DistanceFormatterUseCase newInstance(Context context) {
    return new DistanceFormatterUseCase(context);
  }
}
