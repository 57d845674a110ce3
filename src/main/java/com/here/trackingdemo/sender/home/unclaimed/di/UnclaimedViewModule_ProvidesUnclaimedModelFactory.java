/*
 * Supplies UnclaimedContract.Model instances by calling the module's providesUnclaimedModel,
 * either through get or through the static helper of the same name. A null return is turned into
 * NullPointerException.
 */
package com.here.trackingdemo.sender.home.unclaimed.di;

import com.here.trackingdemo.sender.home.unclaimed.UnclaimedContract;

import dagger.internal.Factory;

public final class UnclaimedViewModule_ProvidesUnclaimedModelFactory implements Factory {
  private final UnclaimedViewModule module;

  public UnclaimedViewModule_ProvidesUnclaimedModelFactory(UnclaimedViewModule module) {
    this.module = module;
  }

  @Override
  public UnclaimedContract.Model get() {
    // No instance is kept, so each call returns a separate UnclaimedModel from the module.
    return providesUnclaimedModel(module);
  }

  public static UnclaimedViewModule_ProvidesUnclaimedModelFactory create(UnclaimedViewModule module) {
    return new UnclaimedViewModule_ProvidesUnclaimedModelFactory(module);
  }

  public static UnclaimedContract.Model providesUnclaimedModel(UnclaimedViewModule instance) {
    UnclaimedContract.Model model = instance.providesUnclaimedModel();
    // Because the provider method is not marked @Nullable, a null model fails here instead of at
    // its first use.
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }
}
