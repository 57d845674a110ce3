package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.MainContract;
import com.here.trackingdemo.sender.home.MainModel;
import com.here.trackingdemo.sender.home.MainView;

import j3.g_2;

/**
 * Supplies the main screen's view and model bindings for one activity scope.
 */
public final class MainViewModule {
    @ActivityScope
    public final MainContract.View providesMainView(MainView view) {
        g_2.w(view, "view");
        return view;
    }

    @ActivityScope
    public final MainContract.Model providesMainModel() {
        // Needs no dependencies; the scope keeps a single model per activity.
        return new MainModel();
    }
}
