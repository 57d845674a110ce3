/*
 * Declares the injector subcomponent for ClaimedView. A Factory creates it from a ClaimedView, and
 * bindAndroidInjectorFactory binds that Factory as an AndroidInjector.Factory for the view.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;

import dagger.android.AndroidInjector;

public abstract class MainActivityViewBuildersModule_ContributeClaimedViewInjector {
    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private MainActivityViewBuildersModule_ContributeClaimedViewInjector() {
    }

    /**
     * Exposes the subcomponent Factory under the wildcard AndroidInjector.Factory type.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClaimedViewSubcomponent.Factory builder);

    @ActivityScope
    public interface ClaimedViewSubcomponent extends AndroidInjector<ClaimedView> {
        /**
         * Fills the given ClaimedView's injected members from this subcomponent.
         */
        @Override
        void inject(ClaimedView instance);

        /**
         * Receives the ClaimedView first, so the subcomponent can bind that instance before
         * injecting it.
         */
        interface Factory extends AndroidInjector.Factory<ClaimedView> {
            @Override
            AndroidInjector<ClaimedView> create(ClaimedView instance);
        }
    }
}
