/*
 * Wraps PositioningServiceUtils calls for the positioning service with a stored Context, and
 * writes the service-enable flag into the injected default SharedPreferences. isServiceEnabled
 * asks PositioningServiceUtils rather than reading the stored preferences, so
 * forcePositioningServiceEnabled changes its result only if that check reads the same preference
 * key.
 */
package com.here.trackingdemo.sender.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.common.di.DefaultPrefs;
import com.here.trackingdemo.sender.positioning.PositioningServiceUtils;

public final class PositioningServiceUseCase
{
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public PositioningServiceUseCase(final Context context,
                                     @DefaultPrefs SharedPreferences sharedPreferences)
    {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public void forcePositioningServiceEnabled()
    {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees true.
        sharedPreferences
            .edit()
            .putBoolean(context.getString(R.string.settings_key_enable_service), true)
            .apply();
    }

    public boolean isServiceEnabled()
    {
        return PositioningServiceUtils.isPositioningServiceEnabled(context);
    }

    public void restartService()
    {
        PositioningServiceUtils.restartPositioningService(context);
    }

    public void updatePositioningServiceStatus()
    {
        // Brings the service in line with the setting: it is started when enabled and stopped
        // otherwise.
        if (isServiceEnabled()) {
            PositioningServiceUtils.startPositioningService(context);
        } else {
            PositioningServiceUtils.stopPositioningService(context);
        }
    }
}
