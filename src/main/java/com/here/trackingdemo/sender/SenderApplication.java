/*
 * Bootstraps the sender app process. On creation it injects its dependencies, initializes the
 * thing manager and the IoT cloud client for the stored application environment, switches file and
 * KPI logging on or off from saved preferences, and records a cold-launch KPI. When the system
 * trims memory at or past the hidden-UI level, it flushes buffered logs and KPI entries to files.
 */
package com.here.trackingdemo.sender;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.here.trackingdemo.common.ApplicationEnvironment;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.common.di.DaggerApplicationComponent;
import com.here.trackingdemo.sender.utils.IoTCloudUtils;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;
import com.here.trackingdemo.trackerlibrary.utils.LogUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public class SenderApplication extends Application implements HasAndroidInjector {

  /**
   * Filled by SenderApplication_MembersInjector during inject(this) in onCreate; androidInjector
   * returns null if called before that.
   */
  DispatchingAndroidInjector mDispatchingAndroidInjector;

  @Override
  public AndroidInjector androidInjector() {
    return mDispatchingAndroidInjector;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Runs first in onCreate, so the injector field is set before the rest of the setup and before
    // any component asks for it.
    DaggerApplicationComponent.builder()
        .application(this)
        .build()
        .inject(this);

    ThingManager.initialize(this);
    // The environment is read from this context, so the client is set up for whichever environment
    // was last stored.
    IoTCloudUtils.initIoTClient(ApplicationEnvironment.getApplicationEnvironment(SenderApplication.this));
    setupLogging();
    KpiHelper.getInstance().logColdAppLaunch(this);
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    writeLogsToFileIfNeeded(level);
  }

  private void setupLogging() {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Both logging flags default to false when the preference key has never been saved.
    LogUtils.enableFileLogging(this, preferences.getBoolean(getString(R.string.settings_key_enable_file_logging), false));
    LogUtils.enableKpiLogging(this, preferences.getBoolean(getString(R.string.settings_key_kpi_enable_file), false));
  }

  private void writeLogsToFileIfNeeded(int level) {
    // From UI_HIDDEN on the app is in the background, where its process may be killed.
    if (level >= TRIM_MEMORY_UI_HIDDEN) {
      // Flushes both the regular logs and the KPI entries together.
      Log.writeLogsToFile();
      Log.writeKpiToFile();
    }
  }
}
