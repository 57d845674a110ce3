/*
 * Supplies the module's Handler on demand. get and the static provideHandler both call
 * UnclaimedViewModule.provideHandler and reject a null result with NullPointerException, while
 * create only wraps the module.
 */
package com.here.trackingdemo.sender.home.unclaimed.di;

import android.os.Handler;

import dagger.internal.Factory;

public final class UnclaimedViewModule_ProvideHandlerFactory implements Factory {
  private final UnclaimedViewModule module;

  public UnclaimedViewModule_ProvideHandlerFactory(UnclaimedViewModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Nothing is cached here, so every call goes through the module method and builds a new
    // Handler.
    return provideHandler(module);
  }

  public static UnclaimedViewModule_ProvideHandlerFactory create(UnclaimedViewModule module) {
    return new UnclaimedViewModule_ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(UnclaimedViewModule instance) {
    Handler handler = instance.provideHandler();
    if (handler == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return handler;
  }
}
