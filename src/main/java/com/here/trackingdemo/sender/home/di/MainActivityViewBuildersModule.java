/*
 * Lists the three views of the home screen (main, claimed, unclaimed) that each get their own
 * injector. Every contribution is marked ActivityScope.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;

public abstract class MainActivityViewBuildersModule {
    /**
     * The injector made for MainView carries ActivityScope, so its scoped bindings are tied to
     * that injector.
     */
    @ActivityScope
    public abstract MainView contributeMainActivityInjector();

    @ActivityScope
    public abstract ClaimedView contributeClaimedViewInjector();

    @ActivityScope
    public abstract UnclaimedView contributeUnclaimedViewInjector();
}
