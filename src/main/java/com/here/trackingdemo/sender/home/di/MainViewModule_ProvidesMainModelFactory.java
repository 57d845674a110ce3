/*
 * Supplies the home screen model. get() has no providers to resolve and passes straight to
 * MainViewModule.providesMainModel, then refuses a null result.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.home.MainContract;

import dagger.internal.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModule_ProvidesMainModelFactory implements Factory {
  private final MainViewModule module;

  public MainViewModule_ProvidesMainModelFactory(MainViewModule module) {
    this.module = module;
  }

  @Override
  public MainContract.Model get() {
    // Each call builds a new model, because the factory caches nothing.
    return providesMainModel(module);
  }

  public static MainViewModule_ProvidesMainModelFactory create(MainViewModule module) {
    return new MainViewModule_ProvidesMainModelFactory(module);
  }

  public static MainContract.Model providesMainModel(MainViewModule instance) {
    MainContract.Model model = instance.providesMainModel();
    // A null from the module fails here, so get() never returns null.
    Intrinsics.checkNotNull(model);
    return model;
  }
}
