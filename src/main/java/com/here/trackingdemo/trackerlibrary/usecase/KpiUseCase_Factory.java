package com.here.trackingdemo.trackerlibrary.usecase;

import android.content.Context;

import e3.b_2;

import f3.a_2;

public final class KpiUseCase_Factory implements b_2 {
  /**
   * Queried on each get(), so each use case gets whatever context the provider returns at that
   * moment.
   */
  private final a_2 contextProvider;

  public KpiUseCase_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KpiUseCase get() {
    // The provider is untyped here, so the cast fails at runtime if it yields something other than
    // a Context.
    return newInstance((Context) contextProvider.get());
  }

  public static KpiUseCase_Factory create(a_2 contextProvider) {
    return new KpiUseCase_Factory(contextProvider);
  }

  public static KpiUseCase newInstance(Context context) {
    return new KpiUseCase(context);
  }
}
