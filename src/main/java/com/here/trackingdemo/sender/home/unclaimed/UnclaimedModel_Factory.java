/*
 * Builds UnclaimedModel objects, which need no dependencies. create() hands out one shared factory
 * instance.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import dagger.internal.Factory;

public final class UnclaimedModel_Factory implements Factory {
  @Override
  public UnclaimedModel get() {
    return newInstance();
  }

  public static UnclaimedModel_Factory create() {
    // Returns the shared instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call makes a new model, even though the factory is shared.
   */
  public static UnclaimedModel newInstance() {
    return new UnclaimedModel();
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it.
   */
  public static final class InstanceHolder {
    static final UnclaimedModel_Factory INSTANCE = new UnclaimedModel_Factory();

    private InstanceHolder() {
    }
  }
}
