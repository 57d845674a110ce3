/*
 * Declares how the unclaimed screen's contract types are built: the UnclaimedView is exposed as
 * UnclaimedContract.View, a new UnclaimedModel serves as the model, and a Handler is created. Each
 * is marked ActivityScope, so a scoped component reuses one instance.
 */
package com.here.trackingdemo.sender.home.unclaimed.di;

import android.os.Handler;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedContract;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedModel;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;

import dagger.Module;
import dagger.Provides;

@Module
public final class UnclaimedViewModule {
    @ActivityScope
    @Provides
    public final UnclaimedContract.View providesUnclaimedView(UnclaimedView view) {
        return view;
    }

    @ActivityScope
    @Provides
    public final UnclaimedContract.Model providesUnclaimedModel() {
        return new UnclaimedModel();
    }

    @ActivityScope
    @Provides
    public final Handler provideHandler() {
        // The no-argument Handler attaches to the Looper of the thread that first requests it, and
        // it throws if that thread has no Looper.
        return new Handler();
    }
}
