/*
 * Generated provider that yields the provisioning activity as an Activity. get pulls the current
 * ProvisionActivity from its provider and passes it through the module method, and the static
 * helper throws if that method returns null.
 */
package com.here.trackingdemo.sender.provision.di;

import android.app.Activity;

import com.here.trackingdemo.sender.provision.ProvisionActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvisionActivityModule_ProvidesProvisionActivityFactory implements Factory<Activity> {
  private final ProvisionActivityModule module;

  private final Provider<ProvisionActivity> activityProvider;

  public ProvisionActivityModule_ProvidesProvisionActivityFactory(ProvisionActivityModule module,
      Provider<ProvisionActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Keeps no cached value itself, so each call asks the activity provider again.
   */
  @Override
  public Activity get() {
    return providesProvisionActivity(module, activityProvider.get());
  }

  public static ProvisionActivityModule_ProvidesProvisionActivityFactory create(
      ProvisionActivityModule module, Provider<ProvisionActivity> activityProvider) {
    return new ProvisionActivityModule_ProvidesProvisionActivityFactory(module, activityProvider);
  }

  /**
   * Static, so a caller that already holds the activity can skip the provider; a null from the
   * module throws with the message below.
   */
  public static Activity providesProvisionActivity(ProvisionActivityModule instance,
      ProvisionActivity activity) {
    return Preconditions.checkNotNull(instance.providesProvisionActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
