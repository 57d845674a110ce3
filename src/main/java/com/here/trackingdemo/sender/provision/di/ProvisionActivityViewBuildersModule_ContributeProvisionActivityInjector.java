/*
 * Generated counterpart of the contribution above. It defines an activity-scoped subcomponent that
 * injects a ProvisionActivity, and it binds that subcomponent's factory as the injector factory
 * for the activity.
 */
package com.here.trackingdemo.sender.provision.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.provision.ProvisionActivity;

import dagger.android.AndroidInjector;

public abstract class ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private ProvisionActivityViewBuildersModule_ContributeProvisionActivityInjector() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProvisionActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface ProvisionActivitySubcomponent extends AndroidInjector<ProvisionActivity> {
    interface Factory extends AndroidInjector.Factory<ProvisionActivity> {}
  }
}
