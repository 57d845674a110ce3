/*
 * Supplies a TimeFormatterUseCase. get() resolves a Context from its provider and passes it to
 * ClaimedViewModule.providesTimeFormatterUseCase. A null result is rejected before it is returned.
 */
package com.here.trackingdemo.sender.home.claimed.di;

import android.content.Context;

import com.here.trackingdemo.sender.common.TimeFormatterUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory
    implements Factory {
  private final ClaimedViewModule module;

  /**
   * Resolved again on each get(); its value is cast to Context.
   */
  private final Provider contextProvider;

  public ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory(
      ClaimedViewModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeFormatterUseCase get() {
    // Each call builds a new formatter, because this factory stores nothing between calls.
    return providesTimeFormatterUseCase(module, (Context) contextProvider.get());
  }

  public static ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory create(
      ClaimedViewModule module, Provider contextProvider) {
    return new ClaimedViewModule_ProvidesTimeFormatterUseCaseFactory(module, contextProvider);
  }

  public static TimeFormatterUseCase providesTimeFormatterUseCase(
      ClaimedViewModule instance, Context context) {
    TimeFormatterUseCase timeFormatterUseCase = instance.providesTimeFormatterUseCase(context);
    // Makes a null from the module fail here, not at the first use of the formatter.
    Intrinsics.checkNotNull(timeFormatterUseCase);
    return timeFormatterUseCase;
  }
}
