/*
 * Declares that PositioningDataService gets its own Android injector, contributed by an abstract
 * method.
 */
package com.here.trackingdemo.sender.common.di;

import com.here.trackingdemo.sender.positioning.PositioningDataService;

public abstract class PositioningDataServiceBuilderModule {

    public abstract PositioningDataService contributePositioningDataServiceInjector();

}
