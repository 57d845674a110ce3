/*
 * Dagger factory that builds a ClaimedModel from three providers. get() asks each provider for a
 * value on every call and constructs a new model. It casts the raw results to Context,
 * PositioningPreferences and WarningDataSource, so a provider of the wrong type fails there with
 * ClassCastException. newInstance skips the providers and takes the three objects directly.
 */
package com.here.trackingdemo.sender.home.claimed;

import android.content.Context;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClaimedModel_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider positioningPreferencesProvider;
    private final Provider warningDataSourceProvider;

    public ClaimedModel_Factory(Provider contextProvider, Provider positioningPreferencesProvider, Provider warningDataSourceProvider) {
        this.contextProvider = contextProvider;
        this.positioningPreferencesProvider = positioningPreferencesProvider;
        this.warningDataSourceProvider = warningDataSourceProvider;
    }

    public static ClaimedModel_Factory create(Provider contextProvider, Provider positioningPreferencesProvider, Provider warningDataSourceProvider) {
        // Only wraps the providers; nothing is fetched from them until get().
        return new ClaimedModel_Factory(contextProvider, positioningPreferencesProvider, warningDataSourceProvider);
    }

    public static ClaimedModel newInstance(Context context, PositioningPreferences positioningPreferences, WarningDataSource warningDataSource) {
        return new ClaimedModel(context, positioningPreferences, warningDataSource);
    }

    @Override
    public ClaimedModel get() {
        return newInstance((Context) contextProvider.get(), (PositioningPreferences) positioningPreferencesProvider.get(), (WarningDataSource) warningDataSourceProvider.get());
    }
}
