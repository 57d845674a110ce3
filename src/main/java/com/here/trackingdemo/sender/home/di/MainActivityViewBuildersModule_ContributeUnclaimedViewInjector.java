package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;

import d3.a_2;
import d3.b_2;

/**
 * Subcomponent binding that gives UnclaimedView members injection; the private constructor blocks
 * instances.
 */
public abstract class MainActivityViewBuildersModule_ContributeUnclaimedViewInjector {
    private MainActivityViewBuildersModule_ContributeUnclaimedViewInjector() {
    }

    /**
     * Exposes the UnclaimedView injector factory for lookup by type.
     */
    public abstract a_2 bindAndroidInjectorFactory(UnclaimedViewSubcomponent.Factory builder);

    @ActivityScope
    public interface UnclaimedViewSubcomponent extends b_2 {
        @Override
        void inject(Object instance);

        interface Factory extends a_2 {
            @Override
            b_2 create(Object instance);
        }
    }
}
