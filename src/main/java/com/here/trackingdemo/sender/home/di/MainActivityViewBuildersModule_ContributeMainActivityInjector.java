/*
 * Declares the injector subcomponent for MainView. Its Factory creates it from a MainView, and
 * bindAndroidInjectorFactory binds that Factory as an AndroidInjector.Factory.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.MainView;

import dagger.android.AndroidInjector;

public abstract class MainActivityViewBuildersModule_ContributeMainActivityInjector {
    /**
     * The private constructor blocks instantiation of this holder.
     */
    private MainActivityViewBuildersModule_ContributeMainActivityInjector() {
    }

    /**
     * Exposes the subcomponent Factory under the wildcard AndroidInjector.Factory type.
     */
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainViewSubcomponent.Factory builder);

    @ActivityScope
    public interface MainViewSubcomponent extends AndroidInjector<MainView> {
        /**
         * Fills the injected members of the given MainView.
         */
        @Override
        void inject(MainView instance);

        /**
         * Takes the MainView at creation, so the subcomponent can bind that very instance.
         */
        interface Factory extends AndroidInjector.Factory<MainView> {
            @Override
            AndroidInjector<MainView> create(MainView instance);
        }
    }
}
