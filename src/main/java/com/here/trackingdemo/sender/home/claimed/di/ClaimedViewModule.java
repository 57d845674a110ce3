/*
 * Hands the claimed screen its view, model and time formatter, all under ActivityScope. The view
 * method returns the ClaimedView it is given, typed as its contract interface. The model and
 * formatter methods build new objects around the Context they receive.
 */
package com.here.trackingdemo.sender.home.claimed.di;

import android.content.Context;

import com.here.trackingdemo.sender.common.TimeFormatterUseCase;
import com.here.trackingdemo.sender.common.di.ActivityScope;
import com.here.trackingdemo.sender.home.claimed.ClaimedContract;
import com.here.trackingdemo.sender.home.claimed.ClaimedModel;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;
import com.here.trackingdemo.sender.home.claimed.WarningDataSource;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedViewModule {
    @ActivityScope
    public final ClaimedContract.View providesClaimedView(ClaimedView view) {
        // A null view fails right here, naming the parameter, instead of spreading later as a null
        // contract view.
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    @ActivityScope
    public final ClaimedContract.Model providesClaimedModel(Context context,
                                                            PositioningPreferences positioningPreferences,
                                                            WarningDataSource warningDataSource) {
        // All three checks run before construction, so a missing dependency stops the call before
        // a ClaimedModel exists.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(positioningPreferences, "positioningPreferences");
        Intrinsics.checkNotNullParameter(warningDataSource, "warningDataSource");
        // Each call builds a new ClaimedModel, and any sharing comes from the scope.
        return new ClaimedModel(context, positioningPreferences, warningDataSource);
    }

    @ActivityScope
    public final TimeFormatterUseCase providesTimeFormatterUseCase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call builds a new formatter that wraps the given Context.
        return new TimeFormatterUseCase(context);
    }
}
