/*
 * Supplies the home screen's contract view. get() takes a MainView from its provider, casts it and
 * runs it through MainViewModule.providesMainView, which returns that same object. A null result
 * is refused.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.home.MainContract;
import com.here.trackingdemo.sender.home.MainView;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModule_ProvidesMainViewFactory implements Factory {
  private final MainViewModule module;

  /**
   * Raw provider whose value get() casts to MainView; a provider of another type fails at that
   * cast.
   */
  private final Provider viewProvider;

  public MainViewModule_ProvidesMainViewFactory(MainViewModule module,
      Provider viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override public MainContract.View get() {
    // Resolves the provider on every call, since the factory keeps no view.
    return providesMainView(module, (MainView) viewProvider.get());
  }

  public static MainViewModule_ProvidesMainViewFactory create(MainViewModule module,
      Provider viewProvider) {
    return new MainViewModule_ProvidesMainViewFactory(module, viewProvider);
  }

  /**
   * Static so a caller that already holds a MainView can use the module without a factory.
   */
  public static MainContract.View providesMainView(MainViewModule instance, MainView view) {
    MainContract.View providedView = instance.providesMainView(view);
    // Turns a null from the module into an immediate failure.
    Intrinsics.checkNotNull(providedView);
    return providedView;
  }
}
