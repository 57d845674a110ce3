/*
 * Declares that ProvisionActivity gets its own activity-scoped injector, which the generated
 * subcomponent type matches.
 */
package com.here.trackingdemo.sender.provision.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.provision.ProvisionActivity;

public abstract class ProvisionActivityViewBuildersModule {
    @ActivityScope
    public abstract ProvisionActivity contributeProvisionActivityInjector();
}
