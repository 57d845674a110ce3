/*
 * Supplies application-wide Android objects, each marked to live for the whole application. The
 * Application yields its application context, and that context yields the default
 * SharedPreferences. The context and those preferences then build PositioningPreferences.
 */
package com.here.trackingdemo.sender.common.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;

public final class AppModule {

    @ApplicationScope
    public Context provideContext(Application application) {
        return application.getApplicationContext();
    }

    @ApplicationScope
    @DefaultPrefs
    public SharedPreferences provideSharedPreferences(final Context context) {
        // These are tagged @DefaultPrefs so they stay apart from the ENCRYPTION_PREFS preferences
        // that DataModule also provides as SharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @ApplicationScope
    public PositioningPreferences providePositioningPreferences(final Context context, @DefaultPrefs final SharedPreferences preferences) {
        return new PositioningPreferences(context, preferences);
    }

}
