/*
 * Supplies the claimed screen's contract view. get() takes a ClaimedView from its provider and
 * runs it through ClaimedViewModule.providesClaimedView, which returns that same object. A null
 * result is refused.
 */
package com.here.trackingdemo.sender.home.claimed.di;

import com.here.trackingdemo.sender.home.claimed.ClaimedContract;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedViewModule_ProvidesClaimedViewFactory
    implements Factory {
  private final ClaimedViewModule module;

  /**
   * Raw provider; get() casts its value to ClaimedView, so a provider of another type fails there.
   */
  private final Provider viewProvider;

  public ClaimedViewModule_ProvidesClaimedViewFactory(
      ClaimedViewModule module, Provider viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ClaimedContract.View get() {
    // No view is cached here, so each call yields whatever the provider returns.
    return providesClaimedView(module, (ClaimedView) viewProvider.get());
  }

  public static ClaimedViewModule_ProvidesClaimedViewFactory create(
      ClaimedViewModule module, Provider viewProvider) {
    return new ClaimedViewModule_ProvidesClaimedViewFactory(module, viewProvider);
  }

  public static ClaimedContract.View providesClaimedView(
      ClaimedViewModule instance, ClaimedView view) {
    ClaimedContract.View providedView = instance.providesClaimedView(view);
    // A null from the module fails right away instead of reaching the caller.
    Intrinsics.checkNotNull(providedView);
    return providedView;
  }
}
