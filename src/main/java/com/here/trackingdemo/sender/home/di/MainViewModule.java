/*
 * Provides the home screen's contract view and model. The view is the given MainView returned as
 * MainContract.View, and the model is a new MainModel that needs no inputs.
 */
package com.here.trackingdemo.sender.home.di;

import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.MainContract;
import com.here.trackingdemo.sender.home.MainModel;
import com.here.trackingdemo.sender.home.MainView;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModule {
    @ActivityScope
    public final MainContract.View providesMainView(MainView view) {
        // A null view fails at once, naming the parameter.
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    @ActivityScope
    public final MainContract.Model providesMainModel() {
        // Takes no dependencies, so each call simply builds a new MainModel.
        return new MainModel();
    }
}
