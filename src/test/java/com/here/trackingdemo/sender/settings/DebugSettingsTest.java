/*
 * Robolectric tests that drive the debug settings screen through its fragment's preferences and
 * then check the effects on shared preferences, the process-wide Log files, the static API client,
 * the stored thing credentials and the KPI output. setUp builds a fresh activity for each test and
 * finds the fragment by its tag, and preference() resolves each key from a string resource.
 * checkFileToggle runs one full cycle for a file: switch it on, write, check the summary, delete
 * it, switch it off. It is used for the log, cache and KPI files. awaitContent polls a file
 * because its content can appear after the writing call returns. tearDown clears the cache file
 * and thing storage so that static state does not carry over into the next test.
 */
package com.here.trackingdemo.sender.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.here.trackingdemo.common.ApplicationEnvironment;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.logger.NetworkTrafficInfo;
import com.here.trackingdemo.network.ApiClientWrapper;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.LauncherActivity;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.positioning.PositioningDataService;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;
import com.here.trackingdemo.trackerlibrary.providers.BatteryStatusProvider;
import com.here.trackingdemo.trackerlibrary.providers.NetworkTrafficProvider;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;
import com.here.trackingdemo.trackerlibrary.utils.LogUtils;
import com.here.trackingdemo.trackerlibrary.utils.NetworkTrafficStore;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;
import com.here.trackingdemo.utils.BytesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The debug settings screen, the log, cache and KPI files it steers, and the KPI lines.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    private Application mApp;
    private SharedPreferences mPreferences;
    /**
     * The controller is kept so that tests can pause and resume the activity, which refreshes the
     * summaries it shows.
     */
    private ActivityController<DebugSettingsActivity> mController;
    private DebugSettingsFragment mFragment;

    /**
     * Runs once, before any test in the class, so every test talks to the same local host.
     */
    @BeforeClass
    public static void startHost() throws IOException {
        Host.start();
    }

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mApp);
        // setup() moves the activity through create, start and resume, so the fragment is attached
        // before it is looked up by tag.
        mController = Robolectric.buildActivity(DebugSettingsActivity.class).setup();
        mFragment = (DebugSettingsFragment) mController.get().getSupportFragmentManager()
                .findFragmentByTag(DebugSettingsFragment.TAG);
    }

    @After
    public void tearDown() {
        // The loggers are process-wide; the next test's application starts with them off.
        Log.setCacheFile(null);
        // The environment test stores credentials, and resetting the storage keeps them from
        // reaching later tests.
        ThingPersistentStorage.reset();
    }

    /**
     * The return type is inferred from the caller, so a wrong Preference subtype fails with a
     * ClassCastException where the result is used. Callers that need a ListPreference pass the
     * type explicitly.
     */
    private <T extends Preference> T preference(int keyResId) {
        return mFragment.findPreference(mApp.getString(keyResId));
    }

    private String latestToast() {
        // Toasts are posted to the main looper, so pending tasks must run before the latest toast
        // text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls every 20 ms until the file contains the expected text or 5000 ms have passed. A file
     * that does not exist counts as empty content. When it fails, the assertion shows the last
     * content read; on success it returns the whole file.
     */
    private static String awaitContent(File file, String expected) throws Exception {
        final long deadline = System.currentTimeMillis() + 5000;
        String content = "";
        while (!content.contains(expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            content = file.exists()
                    ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(content, content.contains(expected));
        return content;
    }

    /**
     * Switches the file on, writes through the app, checks the summary, deletes, switches off.
     */
    private void checkFileToggle(int switchKey, int deleteKey, Supplier<File> loggerFile,
            File file, Runnable write, String expected) throws Exception {
        // The first click switches the file on, and the logger must then point at exactly the
        // default file passed in.
        preference(switchKey).performClick();
        assertEquals(file, loggerFile.get());

        write.run();
        awaitContent(file, expected);
        // Pausing and resuming before the summary is read lets the screen show the file's new
        // size. For a file app.log of 2048 bytes the summary is "app.log (" plus the formatted
        // size plus ")".
        mController.pause().resume();
        assertEquals(file.getName() + " (" + BytesUtils.calculateFormattedSize(file.length()) + ")",
                preference(deleteKey).getSummary().toString());

        // Deleting an existing file shows the success toast, removes the file and resets the
        // summary to the no-file text.
        preference(deleteKey).performClick();
        assertEquals(mApp.getString(R.string.settings_message_file_delete_success), latestToast());
        assertFalse(file.exists());
        assertEquals(mApp.getString(R.string.settings_summary_no_file_available),
                preference(deleteKey).getSummary());

        // The second click switches the file off again, and the logger's file goes back to null.
        preference(switchKey).performClick();
        assertNull(loggerFile.get());
    }

    @Test
    public void environmentChangeReinitialisesClientResetsThingAndRelaunchesProvisioning()
            throws Exception {
        // Credentials and the notifications flag are written first so the test can see that the
        // environment switch clears them.
        ThingManager.storeThingCredentials(new Thing(UUID.randomUUID().toString(), "secret"));
        mPreferences.edit().putBoolean(mApp.getString(R.string.settings_key_show_notifications),
                true).apply();
        // mClient is read through reflection as a static field, so the test can compare the client
        // object before and after the switch by identity.
        final Field client = ApiClientWrapper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        final Object clientBefore = client.get(null);

        // Setting the list value runs the screen's change handling just as a user's choice would.
        this.<ListPreference>preference(R.string.settings_application_environment_key)
                .setValue("Staging");

        assertEquals(ApplicationEnvironment.STAGING,
                ApplicationEnvironment.getApplicationEnvironment(mApp));
        assertNotSame(clientBefore, client.get(null));
        assertNull(ThingManager.fetchThingId());
        assertEquals("Staging", mPreferences.getString(
                mApp.getString(R.string.settings_application_environment_key), null));
        // After the switch the service flag reads true even though this test never set it, and the
        // notifications flag written above has been removed.
        assertTrue(mPreferences.getBoolean(mApp.getString(R.string.settings_key_enable_service),
                false));
        assertFalse(mPreferences.contains(mApp.getString(R.string.settings_key_show_notifications)));
        // The positioning service is stopped, and the launcher is started so provisioning begins
        // again under the new environment.
        assertEquals(PositioningDataService.class.getName(),
                shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
        final Intent relaunch = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(mApp.getString(R.string.provision_things_credentials_reset), latestToast());
        assertTrue(mController.get().isFinishing());
    }

    @Test
    public void unknownEnvironmentValueFallsBackToProduction() {
        // The stored value differs from "Staging" only in letter case, and it still resolves to
        // PRODUCTION, so only an exact match selects an environment.
        mPreferences.edit().putString(mApp.getString(R.string.settings_application_environment_key),
                "staging").apply();

        assertEquals(ApplicationEnvironment.PRODUCTION,
                ApplicationEnvironment.getApplicationEnvironment(mApp));
    }

    @Test
    public void positioningSummariesNotificationsAndTimeouts() {
        // The summary shows the network module's display string for the chosen method, not the raw
        // value "WIFI".
        this.<ListPreference>preference(R.string.settings_key_positioning_data_methods)
                .setValue("WIFI");
        assertEquals(mApp.getString(com.here.trackingdemo.network.R.string.positioning_data_wifi),
                preference(R.string.settings_key_positioning_data_methods).getSummary());

        // After the first click notifications are shown, so the toast carries "shown".
        preference(R.string.settings_key_show_notifications).performClick();
        SettingsUtils.showNotificationOnMainThread(mApp, "test", "shown");
        assertEquals("shown", latestToast());
        // The second click turns notifications off again, so "hidden" never appears and the latest
        // toast is still "shown".
        preference(R.string.settings_key_show_notifications).performClick();
        SettingsUtils.showNotificationOnMainThread(mApp, "test", "hidden");
        assertEquals("shown", latestToast());

        // entries and values are parallel arrays. Key i gets the value at index i + 1 and must
        // show the entry at that same index, so BLE uses index 1, GPS index 2 and WiFi index 3.
        final String[] entries = mApp.getResources()
                .getStringArray(R.array.settings_positioning_timeout_entries);
        final String[] values = mApp.getResources()
                .getStringArray(R.array.settings_positioning_timeout_values);
        final int[] keys = {R.string.settings_ble_timeout_in_seconds_key,
                R.string.settings_gps_timeout_in_seconds_key,
                R.string.settings_wifi_timeout_in_seconds_key};
        for (int i = 0; i < keys.length; i++) {
            this.<ListPreference>preference(keys[i]).setValue(values[i + 1]);
            assertEquals(entries[i + 1], preference(keys[i]).getSummary());
        }
    }

    @Test
    public void fileLoggingWritesTheLogToItsFile() throws Exception {
        // The expected line is the level letter, a slash, the tag, a colon and the message, ended
        // by CRLF.
        final File file = LogUtils.getDefaultLogFile(mApp);
        checkFileToggle(R.string.settings_key_enable_file_logging,
                R.string.settings_key_delete_logs_file, Log::getLogFile, file, () -> {
                    Log.d("DebugSettingsTest", "to the file");
                    // The application writes cached entries when its UI is hidden.
                    mApp.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                }, "D/DebugSettingsTest: to the file\r\n");

        // File logging is off by now, so this entry and the flush that follows must not create the
        // file again. The 200 ms sleep gives any write running in the background time to happen
        // before the check.
        Log.d("DebugSettingsTest", "not to the file");
        mApp.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Thread.sleep(200);
        assertFalse(file.exists());
    }

    @Test
    public void cachingAndKpiFilesWriteSamplesAndKpiLines() throws Exception {
        // Cache entries are written as one JSON line ended by a single LF, and no memory trim is
        // needed to reach the file.
        checkFileToggle(R.string.settings_key_caching_enable_file,
                R.string.settings_key_caching_delete_file, Log::getCacheFile,
                LogUtils.getDefaultCacheFile(mApp), () -> Log.toCache("{\"timestamp\":1000}"),
                "{\"timestamp\":1000}\n");

        final Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        // The sticky battery intent is in place before the provider runs, so the provider has
        // battery state to read when it logs.
        mApp.sendStickyBroadcast(battery);
        checkFileToggle(R.string.settings_key_kpi_enable_file,
                R.string.settings_key_kpi_delete_file, Log::getKpiFile,
                LogUtils.getDefaultKpiFile(mApp), () -> {
                    // The provider adds a KPI entry, and the trim flushes it. The check only looks
                    // for the bracketed battery tag, not the values.
                    new BatteryStatusProvider(mApp, KpiHelper.getInstance()).provideAndLog();
                    mApp.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                }, "[" + mApp.getString(com.here.trackingdemo.network.R.string.kpi_tag_battery_info) + "]");
    }

    @Test
    public void deleteWithoutFileSaysThereIsNone() {
        // With no file present, each of the three delete actions shows the no-file toast and keeps
        // the no-file summary.
        for (int key : new int[] {R.string.settings_key_delete_logs_file,
                R.string.settings_key_caching_delete_file, R.string.settings_key_kpi_delete_file}) {
            preference(key).performClick();
            assertEquals(mApp.getString(R.string.settings_message_no_file_to_delete),
                    latestToast());
            assertEquals(mApp.getString(R.string.settings_summary_no_file_available),
                    preference(key).getSummary());
        }
    }

    @Test
    @Config(shadows = TrafficCounters.class)
    public void kpiTrafficCountsFromBaselineAndRebasesWhenCountersDrop() throws Exception {
        // The baseline is 1000 bytes received and 200 sent. The counters 5000 and 700 give
        // received 4000 and sent 500. The counters 10 and 20 give 10 - 1000 = -990, a negative
        // value that makes 10 and 20 the new baseline. The counters 110 and 20 then give received
        // 100 and sent 0.
        LogUtils.enableKpiLogging(mApp, true);
        final NetworkTrafficProvider provider = new NetworkTrafficProvider(mApp,
                new NetworkTrafficInfo(1000, 200), KpiHelper.getInstance());

        TrafficCounters.set(5000, 700);
        provider.provideAndLog();
        // A reboot restarts the counters below the baseline.
        TrafficCounters.set(10, 20);
        provider.provideAndLog();
        TrafficCounters.set(110, 20);
        provider.provideAndLog();
        Log.writeKpiToFile();

        // The test waits for the last of the three lines; the earlier ones are then checked in the
        // same content.
        final String kpi = awaitContent(Log.getKpiFile(), "received 100 (");
        assertTrue(kpi, kpi.contains("received 4000 (") && kpi.contains(", sent 500 ("));
        assertTrue(kpi, kpi.contains("Negative received network data: -990"));
        assertTrue(kpi, kpi.contains("received 100 (100 B), sent 0 (0 B)"));
        // The stored baseline is the rebased pair, not the starting pair of 1000 and 200.
        final NetworkTrafficInfo baseline = NetworkTrafficStore.getNetworkTrafficInfo(mApp,
                mPreferences);
        assertEquals(10, baseline.getReceivedData());
        assertEquals(20, baseline.getSentData());

        // Switching KPI logging off drops the stored baseline.
        preference(R.string.settings_key_kpi_enable_file).performClick();
        preference(R.string.settings_key_kpi_enable_file).performClick();
        assertFalse(NetworkTrafficStore.hasNetworkTrafficInfo(mApp, mPreferences));
    }

    /**
     * Feeds the app's traffic counters, which Robolectric reports as unsupported.
     */
    @Implements(TrafficStats.class)
    public static class TrafficCounters {
        /**
         * Static fields hold the counters, so set() also changes what the next provideAndLog call
         * reads.
         */
        private static long sReceived;
        private static long sSent;

        static void set(long received, long sent) {
            sReceived = received;
            sSent = sent;
        }

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return sReceived;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return sSent;
        }
    }
}
