/*
 * Dagger factory for RandomCharArray. The factory has no state, so create returns one shared
 * instance held in InstanceHolder, while each get call still builds a new RandomCharArray.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import dagger.internal.Factory;

public final class RandomCharArray_Factory implements Factory<RandomCharArray> {
  @Override
  public RandomCharArray get() {
    return newInstance();
  }

  public static RandomCharArray_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomCharArray newInstance() {
    return new RandomCharArray();
  }

  public static final class InstanceHolder {
    private static final RandomCharArray_Factory INSTANCE = new RandomCharArray_Factory();

    private InstanceHolder() {}
  }
}
