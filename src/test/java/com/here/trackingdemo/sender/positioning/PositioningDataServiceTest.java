/*
 * Runs the app's positioning service end to end under Robolectric against the cloud returned by
 * Host.start(). Each test stores fresh thing credentials and grants the location and Bluetooth
 * permissions. It sets battery, cell and Bluetooth state, feeds Wi‑Fi, GPS and BLE results through
 * shadows, and starts the service through PositioningServiceUseCase. It then checks what reaches
 * the cloud or stays in the service's encrypted sample store. Reflection reaches the service's
 * handler thread, whose looper is idled to step retry timers, and the DataCollector's data source.
 * tearDown destroys the service and joins its thread so that one test's collection cannot run into
 * the next.
 */
package com.here.trackingdemo.sender.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.here.trackingdemo.common.ApplicationEnvironment;
import com.here.trackingdemo.logger.NetworkTrafficInfo;
import com.here.trackingdemo.network.models.Icon;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.network.retrofit.RetrofitApiClient;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;
import com.here.trackingdemo.sender.utils.IoTCloudUtils;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.stubs.TrackingCloudStub;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;
import com.here.trackingdemo.trackerlibrary.persistency.EncryptedDataSource;
import com.here.trackingdemo.trackerlibrary.positioning.DataCollector;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;
import com.here.trackingdemo.trackerlibrary.utils.NetworkTrafficStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

/**
 * The positioning service as the app starts it, against the tracking cloud stand-in, with the
 * device's radios fed through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PositioningDataServiceTest {

    /**
     * The same secret is registered in the cloud and stored in ThingManager for every generated
     * thing id, so token refresh can succeed.
     */
    private static final String SECRET = "secret";
    /**
     * Raw advertisement payload that ScanRecord.parseFromBytes turns into the record for each new
     * BLE scan callback; the tests only check the device address in the sample, never this
     * payload.
     */
    private static final byte[] IBEACON = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02,
            0x15, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 0, 1, 0, 2, (byte) 0xC5};
    /**
     * Started once for the class and shared by all tests; a new random thing id per test keeps
     * their claims and samples apart.
     */
    private static TrackingCloudStub sCloud;

    private Application mApp;
    private SharedPreferences mPreferences;
    private PositioningPreferences mPositioningPreferences;
    private String mThingId;
    private ServiceController<PositioningDataService> mService;
    /**
     * Scan callbacks that have already been given a result, so each BLE scan gets one result
     * however often runUntil refeeds the radios.
     */
    private final Set<ScanCallback> mBleFed = new HashSet<>();
    /**
     * Latitude of every simulated GPS fix; a test raises it to make the next sample a move.
     */
    private double mLatitude = 52.53;

    @BeforeClass
    public static void host() throws Exception {
        sCloud = Host.start();
    }

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mApp);
        // Built on the same default SharedPreferences that PositioningServiceUseCase gets, so the
        // values written from a desired configuration can be read back here.
        mPositioningPreferences = new PositioningPreferences(mApp, mPreferences);
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        // The app is marked as exempt from battery optimizations before any service starts.
        shadowOf((PowerManager) mApp.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(mApp.getPackageName(), true);
        // Battery, cell and Bluetooth state are set once here; Wi‑Fi, GPS and BLE results are fed
        // later by feedRadios, while collections run.
        setUpRadios();
        // Fed radios answer at once; BLE scans last their whole timeout.
        mPreferences.edit().putString("settings_gps_timeout_in_seconds", "5")
                .putString("settings_wifi_timeout_in_seconds", "5")
                .putString("settings_ble_timeout_in_seconds", "1").commit();
        mThingId = UUID.randomUUID().toString();
        sCloud.addDevice(mThingId, SECRET);
        // The same id and secret are stored locally, so ThingManager refreshes its token for the
        // device that the cloud knows.
        ThingManager.storeThingCredentials(new Thing(mThingId, SECRET));
    }

    @After
    public void tearDown() throws Exception {
        if (mService != null) {
            // The thread is read by reflection before destroy, while mService.get() still holds
            // it.
            Thread thread = serviceThread();
            mService.destroy();
            // A collection under way ends before the next test.
            thread.join(20000);
        }
        ThingPersistentStorage.reset();
    }

    private PositioningServiceUseCase useCase() {
        return new PositioningServiceUseCase(mApp, mPreferences);
    }

    private void register() {
        // The device is claimed first; refreshToken and getTrackingId must both report success, or
        // the test fails here.
        sCloud.claim(mThingId);
        assertTrue(ThingManager.refreshToken());
        // Provisioning fetches the tracking id.
        assertTrue(ThingManager.getTrackingId());
        // Runs whatever these calls posted to the main looper before the service is started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startService() {
        useCase().forcePositioningServiceEnabled();
        useCase().updatePositioningServiceStatus();
        // Robolectric records started services instead of creating them, so the recorded intent is
        // replayed into a controller-built service.
        Intent intent = shadowOf(mApp).getNextStartedService();
        // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with no flags and
        // start id 1.
        mService = Robolectric.buildService(PositioningDataService.class, intent).create()
                .startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HandlerThread serviceThread() throws Exception {
        // Private field read by reflection; renaming mHandlerThread breaks tearDown and every test
        // that steps its looper.
        Field field = PositioningDataService.class.getDeclaredField("mHandlerThread");
        field.setAccessible(true);
        return (HandlerThread) field.get(mService.get());
    }

    private List<SampleData> storedSamples() throws Exception {
        // Also reflective: the private mEncryptedDataSource of the service's DataCollector.
        Field field = DataCollector.class.getDeclaredField("mEncryptedDataSource");
        field.setAccessible(true);
        EncryptedDataSource store = (EncryptedDataSource) field.get(mService.get().mDataCollector);
        // Room refuses the main thread.
        return CompletableFuture.supplyAsync(
                () -> store.sampleDao().fetchAllSamplesSortedByTimeDescending()).get();
    }

    private String notificationText() {
        // 999 is the id asserted for the foreground notification in startsInForegroundAndStops;
        // the result is null when no such notification is showing.
        Notification notification = shadowOf((NotificationManager) mApp.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(999);
        return notification == null ? null
                : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Runs the main looper, where location fixes and scan broadcasts arrive, feeding the radios
     * fresh data, until the condition holds.
     */
    private void runUntil(Callable<Boolean> condition) throws Exception {
        // A 20-second wall-clock limit; the 20 ms sleep between rounds gives the service's own
        // thread time to work.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The radios are refed each round, so a collection that starts at any point finds data
            // with current timestamps.
            feedRadios();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void feedRadios() {
        android.net.wifi.ScanResult wifi = ShadowScanResult.newInstance("home",
                "00:11:22:33:44:55", "", -60, 2412);
        // ScanResult.timestamp is in microseconds since boot, hence elapsedRealtime() in
        // milliseconds times 1000.
        wifi.timestamp = SystemClock.elapsedRealtime() * 1000;
        shadowOf((WifiManager) mApp.getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.singletonList(wifi));

        LocationManager locationManager =
                (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        // A fix is simulated only while a GPS location request is registered.
        if (!shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(mLatitude);
            fix.setLongitude(13.38);
            fix.setAccuracy(5);
            // Wall time and elapsed realtime are both set to now, so the fix is current on either
            // clock.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
        }

        // Robolectric's scanner reports nothing to a scan with an empty filter list.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getBluetoothLeScanner() gives null when the adapter cannot scan, and then there is
        // nothing to feed.
        if (adapter.getBluetoothLeScanner() == null) {
            return;
        }
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // add returns false for a callback that was already fed, which skips it.
            if (mBleFed.add(callback)) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(
                        adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"),
                        ScanRecord.parseFromBytes(IBEACON), -70,
                        SystemClock.elapsedRealtimeNanos()));
            }
        }
    }

    private void setUpRadios() {
        // Level 45 on scale 50 gives 45 / 50 = 90 percent, the batteryLevel asserted in
        // collectsSampleEveryCheckInterval; a sticky broadcast still reaches receivers registered
        // later.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        mApp.sendStickyBroadcast(battery);
        // One registered LTE cell with cid 1234, which comes back as lte[0].cid in a sample.
        CellInfo cell = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01")
                        .setCi(1234).setTac(77).build()).build();
        shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE))
                .setAllCellInfo(Collections.singletonList(cell));
        // The shadow adapter needs both the state and the enabled flag set to be on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void startsInForegroundAndStops() throws Exception {
        startService();

        assertEquals(999, shadowOf(mService.get()).getLastForegroundNotificationId());
        assertEquals("Waiting for the device to be claimed", notificationText());
        Notification notification = shadowOf(mService.get()).getLastForegroundNotification();
        assertEquals(MainView.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The listener count before the restart; destroying the service must remove exactly one
        // listener.
        int listeners = ThingManager.getThingEventListeners().size();
        // restartService must issue a stop, but the recorded stop does not destroy the
        // controller-built service, so destroy is called here and mService is cleared so that
        // tearDown skips the join.
        useCase().restartService();
        assertTrue(shadowOf(mApp).getNextStoppedService() != null);
        mService.destroy();
        mService = null;
        assertNull(notificationText());
        assertEquals(listeners - 1, ThingManager.getThingEventListeners().size());
    }

    @Test
    public void registersOnceClaimedAndStartsCollecting() throws Exception {
        startService();
        // The service's own looper is stepped, not the main one, so the registration retries
        // follow the shadow clock.
        Looper looper = serviceThread().getLooper();
        shadowOf(looper).idle();
        // Not yet claimed, so the first registration attempt fails.
        assertFalse(ThingManager.isThingRegistered());

        // The next attempt comes a minute later.
        sCloud.claim(mThingId);
        // The wait is split into 59 s and 1 s, so a retry that came any earlier would fail the
        // first assert.
        shadowOf(looper).idleFor(Duration.ofSeconds(59));
        assertFalse(ThingManager.isThingRegistered());
        shadowOf(looper).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ThingManager.isThingRegistered());
        // After registration the notification shows the default 15-minute send interval.
        assertEquals("Sending data every 15 minutes", notificationText());
        runUntil(() -> !sCloud.samples(mThingId).isEmpty());
    }

    @Test
    public void collectsSampleEveryCheckInterval() throws Exception {
        register();
        // Airplane mode on makes the first sample report system mode "flight"; it is switched off
        // before the second sample, which must report "normal".
        Settings.Global.putInt(mApp.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        startService();
        // The first sample is sent at once; the next one stays in the store.
        runUntil(() -> !sCloud.samples(mThingId).isEmpty());
        assertEquals("flight", sCloud.samples(mThingId).get(0).getAsJsonObject("system")
                .get("mode").getAsString());
        Settings.Global.putInt(mApp.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        // Moving the clock on by 60 s is enough for the second collection to run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        runUntil(() -> !storedSamples().isEmpty());

        // The stored sample is turned into JSON with Gson, so its fields are checked by the same
        // names that the cloud receives.
        JsonObject sample = new Gson().toJsonTree(storedSamples().get(0)).getAsJsonObject();
        JsonObject scan = sample.getAsJsonObject("scan");
        // Each fed radio shows up once in the sample: the initial latitude 52.53, the Wi‑Fi MAC,
        // LTE cid 1234 and the BLE device address.
        assertEquals(52.53, scan.getAsJsonObject("gps").get("lat").getAsDouble(), 0);
        assertEquals("00:11:22:33:44:55",
                scan.getAsJsonArray("wlan").get(0).getAsJsonObject().get("mac").getAsString());
        assertEquals(1234, scan.getAsJsonArray("lte").get(0).getAsJsonObject().get("cid").getAsInt());
        assertEquals("AA:BB:CC:DD:EE:FF",
                scan.getAsJsonArray("bt").get(0).getAsJsonObject().get("mac").getAsString());
        JsonObject system = sample.getAsJsonObject("system");
        assertEquals(90, system.getAsJsonObject("reportedSensorData").get("batteryLevel").getAsInt());
        assertEquals("IoT Sender", system.getAsJsonObject("client").get("name").getAsString());
        assertEquals("normal", system.get("mode").getAsString());
    }

    @Test
    public void sendsSamplesAndAppliesDesiredConfiguration() throws Exception {
        register();
        // A sampleMs of 120000 and a sendMs of 300000 are expected to show as a 120 s check
        // interval and as the "every 5 minutes" notification, and distanceM 50 as a 50 m report
        // distance.
        sCloud.setDesired(mThingId, "{\"payload\":{\"refAppData\":{\"name\":\"Truck 7\","
                + "\"icon\":\"TRUCK\"}},\"system\":{\"rate\":{\"sampleMs\":120000,"
                + "\"sendMs\":300000,\"distanceM\":50}}}");
        startService();
        runUntil(() -> "Sending data every 5 minutes".equals(notificationText()));

        assertEquals("Truck 7", mPositioningPreferences.getThingName());
        assertEquals(Icon.TRUCK.ordinal(), mPositioningPreferences.getThingIconInt());
        assertEquals(120, mPositioningPreferences.getCheckIntervalInSec());
        assertEquals(50, mPositioningPreferences.getReportDistanceInMeters());
        assertTrue(mPositioningPreferences.doesConsiderDistance());
        // Reconfigured, the service collects and sends at once; then only a move of 50 m or more
        // sends before the report interval.
        runUntil(() -> sCloud.samples(mThingId).size() == 2);
        // 0.001 degrees of latitude is about 111 m, more than the 50 m distance, so the next
        // sample is sent before the 5-minute send interval.
        mLatitude += 0.001;
        // 120 s is one check interval, as set by the desired configuration.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(120));
        runUntil(() -> sCloud.samples(mThingId).size() == 3);
        assertEquals(mLatitude, sCloud.samples(mThingId).get(2).getAsJsonObject("scan")
                .getAsJsonObject("gps").get("lat").getAsDouble(), 0);
    }

    @Test
    public void failedSendPutsSamplesBackAndRetriesAMinuteLater() throws Exception {
        register();
        // The tracking service is out of reach: a closed port on this machine.
        String cloud = System.getProperty(RetrofitApiClient.BASE_URL_PROPERTY);
        int closedPort;
        // Port 0 asks for a free port; the socket is closed at once, so nothing listens there and
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        // The client is built while the property points at the closed port; restoring the property
        // does not change that client until initIoTClient runs again.
        IoTCloudUtils.initIoTClient(ApplicationEnvironment.getApplicationEnvironment(mApp));
        System.setProperty(RetrofitApiClient.BASE_URL_PROPERTY, cloud);
        // GPS and Wi‑Fi timeouts of 1 s keep the first collection short.
        mPreferences.edit().putString("settings_gps_timeout_in_seconds", "1")
                .putString("settings_wifi_timeout_in_seconds", "1").commit();
        startService();
        Looper looper = serviceThread().getLooper();
        // The first collection and its failed send run on the service looper, and after that
        // exactly one sample must be back in the store.
        shadowOf(looper).idle();
        List<SampleData> unsent = storedSamples();
        assertEquals(1, unsent.size());

        // The client is rebuilt against the reachable cloud before the retry is due.
        IoTCloudUtils.initIoTClient(ApplicationEnvironment.getApplicationEnvironment(mApp));
        // Nothing may be sent after 59 s; the stored sample must be sent once the clock reaches 60
        // s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        shadowOf(looper).idle();
        assertTrue(sCloud.samples(mThingId).isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(looper).idle();
        assertTrue(storedSamples().isEmpty());
        List<JsonObject> sent = sCloud.samples(mThingId);
        // Equal timestamps show that the sample sent is the stored one and not a new collection.
        assertEquals(unsent.get(0).getTimestamp(),
                sent.get(sent.size() - 1).get("timestamp").getAsLong());
    }

    @Test
    public void aliasBecomesThingName() throws Exception {
        register();
        sCloud.setAlias(mThingId, "name", "Forklift 3");
        startService();

        // The cloud alias "name" must end up both as the thing name and as the stored alias name.
        runUntil(() -> "Forklift 3".equals(mPositioningPreferences.getThingName()));
        assertEquals("Forklift 3", mPositioningPreferences.getThingAliasesName());
    }

    @Test
    public void bootAndUpdateStartEnabledServiceAndBootReseedsTraffic() {
        // Positioning is enabled first; the test checks that both broadcasts then start the
        // service.
        useCase().forcePositioningServiceEnabled();
        // The stored 5000 received bytes make the reseed visible: after boot the stored value must
        // equal TrafficStats' current count for the app's uid.
        NetworkTrafficStore.storeNetworkTrafficInfo(mApp, mPreferences,
                new NetworkTrafficInfo(5000, 3000));

        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PositioningDataService.class.getName(),
                shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        int uid = mApp.getApplicationInfo().uid;
        assertEquals(TrafficStats.getUidRxBytes(uid),
                NetworkTrafficStore.getNetworkTrafficInfo(mApp, mPreferences).getReceivedData());

        mApp.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PositioningDataService.class.getName(),
                shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }
}
