package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;

import d3.a_2;
import d3.b_2;

/**
 * Subcomponent binding that gives ClaimedView members injection; the private constructor keeps
 * this holder from being instantiated.
 */
public abstract class MainActivityViewBuildersModule_ContributeClaimedViewInjector {
    private MainActivityViewBuildersModule_ContributeClaimedViewInjector() {
    }

    /**
     * Registers the subcomponent factory so the matching injector can be looked up when a
     * ClaimedView needs injecting.
     */
    public abstract a_2 bindAndroidInjectorFactory(ClaimedViewSubcomponent.Factory builder);

    @ActivityScope
    public interface ClaimedViewSubcomponent extends b_2 {
        @Override
        void inject(Object instance);

        interface Factory extends a_2 {
            @Override
            b_2 create(Object instance);
        }
    }
}
