package com.here.trackingdemo.sender.home.claimed.di;

import com.here.trackingdemo.sender.home.claimed.ClaimedContract;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;

import e3.b_2;
import e3.d_2;

import j3.g_2;

/**
 * Adapts the concrete ClaimedView from its provider to the ClaimedContract.View binding.
 */
public final class ClaimedViewModule_ProvidesClaimedViewFactory
    implements b_2 {
  private final ClaimedViewModule module;

  private final d_2 viewProvider;

  public ClaimedViewModule_ProvidesClaimedViewFactory(
      ClaimedViewModule module, d_2 viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ClaimedContract.View get() {
    // The cast assumes viewProvider was wired to supply a ClaimedView.
    return providesClaimedView(module, (ClaimedView) viewProvider.get());
  }

  public static ClaimedViewModule_ProvidesClaimedViewFactory create(
      ClaimedViewModule module, d_2 viewProvider) {
    return new ClaimedViewModule_ProvidesClaimedViewFactory(module, viewProvider);
  }

  public static ClaimedContract.View providesClaimedView(
      ClaimedViewModule instance, ClaimedView view) {
    ClaimedContract.View providedView = instance.providesClaimedView(view);
    // A null return from the module is rejected here rather than passed on to consumers.
    g_2.v(providedView);
    return providedView;
  }
}
