package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import inject.InstanceFactory;
import inject.InstanceProvider;

/**
 * Builds a ClaimedModel on each get() from three providers; no instance is cached here.
 */
public final class ClaimedModel_Factory implements InstanceFactory {
    private final InstanceProvider contextProvider;
    private final InstanceProvider positioningPreferencesProvider;
    private final InstanceProvider warningDataSourceProvider;

    public ClaimedModel_Factory(InstanceProvider contextProvider, InstanceProvider positioningPreferencesProvider, InstanceProvider warningDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.positioningPreferencesProvider = positioningPreferencesProvider;
        this.warningDataSourceProvider = warningDataSourceProvider;
    }

    public static ClaimedModel_Factory create(InstanceProvider contextProvider, InstanceProvider positioningPreferencesProvider, InstanceProvider warningDataSourceProvider) {
        return new ClaimedModel_Factory(contextProvider, positioningPreferencesProvider, warningDataSourceProvider);
    }

    /**
     * Lets callers build a model directly without providers, with the same null checks in the
     * constructor.
     */
    public static ClaimedModel newInstance(Context context, PositioningPreferences positioningPreferences, WarningDataSource warningDataSource) {
        return new ClaimedModel(context, positioningPreferences, warningDataSource);
    }

    @Override
    public ClaimedModel get() {
        // Provider results are cast unchecked; a provider bound to the wrong type fails here with
        // ClassCastException.
        return newInstance((Context) contextProvider.get(), (PositioningPreferences) positioningPreferencesProvider.get(), (WarningDataSource) warningDataSourceProvider.get());
    }
}
