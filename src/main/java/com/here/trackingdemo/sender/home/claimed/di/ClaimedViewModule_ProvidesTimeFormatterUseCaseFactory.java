package com.here.trackingdemo.sender.home.claimed.di;

import android.content.Context;

import com.here.trackingdemo.sender.common.TimeFormatterUseCase;

import e3.b_2;
import e3.d_2;

import j3.g_2;

/**
 * Builds the time formatter from the context provider on each get().
 */
public final class ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory
    implements b_2 {
  private final ClaimedViewModule module;

  private final d_2 contextProvider;

  public ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory(
      ClaimedViewModule module, d_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeFormatterUseCase get() {
    // The context is looked up again on every call rather than being held in a field.
    return providesTimeFormatterUseCase(module, (Context) contextProvider.get());
  }

  public static ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory create(
      ClaimedViewModule module, d_2 contextProvider) {
    return new ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory(module, contextProvider);
  }

  public static TimeFormatterUseCase providesTimeFormatterUseCase(
      ClaimedViewModule instance, Context context) {
    TimeFormatterUseCase timeFormatterUseCase = instance.providesTimeFormatterUseCase(context);
    // Guards against the module returning null before the formatter reaches any consumer.
    g_2.v(timeFormatterUseCase);
    return timeFormatterUseCase;
  }
}
