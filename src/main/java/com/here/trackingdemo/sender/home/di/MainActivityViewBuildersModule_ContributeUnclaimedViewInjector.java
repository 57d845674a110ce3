/*
 * Declares the injector subcomponent for UnclaimedView. Its Factory creates it from an
 * UnclaimedView, and bindAndroidInjectorFactory binds that Factory as an AndroidInjector.Factory.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;

import dagger.android.AndroidInjector;

public abstract class MainActivityViewBuildersModule_ContributeUnclaimedViewInjector {
    /**
     * The private constructor prevents instances of this holder.
     */
    private MainActivityViewBuildersModule_ContributeUnclaimedViewInjector() {
    }

    /**
     * Exposes the subcomponent Factory under the wildcard AndroidInjector.Factory type.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnclaimedViewSubcomponent.Factory builder);

    @ActivityScope
    public interface UnclaimedViewSubcomponent extends AndroidInjector<UnclaimedView> {
        /**
         * Fills the injected members of the given UnclaimedView.
         */
        @Override
        void inject(UnclaimedView instance);

        /**
         * Receives the UnclaimedView up front, so the subcomponent can bind that instance before
         * injecting it.
         */
        interface Factory extends AndroidInjector.Factory<UnclaimedView> {
            @Override
            AndroidInjector<UnclaimedView> create(UnclaimedView instance);
        }
    }
}
