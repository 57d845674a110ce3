/*
 * Binds the PositioningDataService subcomponent's Factory as the AndroidInjector.Factory used to
 * inject that service.
 */
package com.here.trackingdemo.sender.common.di;

import com.here.trackingdemo.sender.positioning.PositioningDataService;

import dagger.android.AndroidInjector;

public abstract class PositioningDataServiceBuilderModule_ContributePositioningDataServiceInjector {

    /**
     * The private constructor means the class cannot be instantiated or extended from outside
     * itself.
     */
    private PositioningDataServiceBuilderModule_ContributePositioningDataServiceInjector(
    ) {}

    public abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PositioningDataServiceSubcomponent.Factory builder);

    /**
     * Injector for one PositioningDataService; its Factory creates it from a service instance.
     */
    public interface PositioningDataServiceSubcomponent
            extends
            AndroidInjector<PositioningDataService> {
        interface Factory
                extends
                AndroidInjector.Factory<PositioningDataService> {}
    }
}
