package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;

import d3.a_2;
import d3.b_2;

/**
 * Subcomponent binding that gives MainView members injection; the holder itself is never
 * instantiated.
 */
public abstract class MainActivityViewBuildersModule_ContributeMainActivityInjector {
    private MainActivityViewBuildersModule_ContributeMainActivityInjector() {
    }

    /**
     * Makes the MainView injector factory available for lookup by the injected object's type.
     */
    public abstract a_2 bindAndroidInjectorFactory(MainViewSubcomponent.Factory builder);

    @ActivityScope
    public interface MainViewSubcomponent extends b_2 {
        @Override
        void inject(Object instance);

        interface Factory extends a_2 {
            @Override
            b_2 create(Object instance);
        }
    }
}
