/*
 * Supplies the UnclaimedContract.View binding. get pulls an UnclaimedView from the supplied
 * provider, hands it to the module's providesUnclaimedView, and returns the result after rejecting
 * null with NullPointerException.
 */
package com.here.trackingdemo.sender.home.unclaimed.di;

import com.here.trackingdemo.sender.home.unclaimed.UnclaimedContract;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnclaimedViewModule_ProvidesUnclaimedViewFactory implements Factory {
  private final UnclaimedViewModule module;

  private final Provider viewProvider;

  public UnclaimedViewModule_ProvidesUnclaimedViewFactory(UnclaimedViewModule module,
      Provider viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public UnclaimedContract.View get() {
    // The cast requires the provider to yield an UnclaimedView; any other object throws
    // ClassCastException before the module is called.
    return providesUnclaimedView(module, (UnclaimedView) viewProvider.get());
  }

  public static UnclaimedViewModule_ProvidesUnclaimedViewFactory create(UnclaimedViewModule module,
      Provider viewProvider) {
    return new UnclaimedViewModule_ProvidesUnclaimedViewFactory(module, viewProvider);
  }

  public static UnclaimedContract.View providesUnclaimedView(UnclaimedViewModule instance,
      UnclaimedView view) {
    // The module returns its argument unchanged, so the contract view is the very fragment the
    // provider supplied.
    UnclaimedContract.View providedView = instance.providesUnclaimedView(view);
    if (providedView == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return providedView;
  }
}
