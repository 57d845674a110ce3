/*
 * Drives positioning from preferences and thing-registration state. bind stores all four
 * positioning methods as the configured set, registers the preference and thing-event listeners,
 * and runs applyProvidersAndInterval. That method rebuilds the data runner's providers from
 * scratch. It then branches on ThingManager.isThingRegistered: when registered it stops token
 * retries, restarts alias polling and starts collecting and sending; otherwise it starts
 * token-refresh retries and reports the device as not registered. The same rebuild runs again on
 * service-configuration changes and on owner-registration events. unbind stops every periodic
 * chain this class started.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.here.trackingdemo.logger.BaseKpiHelper;
import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.logger.NetworkTrafficInfo;
import com.here.trackingdemo.network.models.PositioningData;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.positioning.ble.BleDataProvider;
import com.here.trackingdemo.trackerlibrary.positioning.cell.CellDataProvider;
import com.here.trackingdemo.trackerlibrary.positioning.gps.GpsDataProvider;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.BleTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GpsTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.ScanResultTimeUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.WifiTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.wifi.CommandBroadcastReceiver;
import com.here.trackingdemo.trackerlibrary.positioning.wifi.WifiDataProvider;
import com.here.trackingdemo.trackerlibrary.providers.BatteryStatusProvider;
import com.here.trackingdemo.trackerlibrary.providers.CpuUsageProvider;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;
import com.here.trackingdemo.trackerlibrary.providers.MemoryUsageProvider;
import com.here.trackingdemo.trackerlibrary.providers.NetworkTrafficProvider;
import com.here.trackingdemo.trackerlibrary.providers.TimeProvider;
import com.here.trackingdemo.trackerlibrary.usecase.LocationPermissionUseCase;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;
import com.here.trackingdemo.trackerlibrary.utils.LogUtils;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;
import com.here.trackingdemo.utils.RuntimeProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * Manages {@link PositioningDataRunner} and {@link PositioningDataSender}.
 */

public class PositioningController {

    private static final String LOG_TAG = PositioningController.class.getSimpleName();

    private final Context mContext;

    private final PositioningPreferences mPreferences;

    private final BleTimeoutUseCase mBleTimeoutUseCase;

    private final GpsTimeoutUseCase mGpsTimeoutUseCase;

    private final WifiTimeoutUseCase mWifiTimeoutUseCase;

    private final TimeProvider mTimeProvider;

    private final LocationPermissionUseCase mLocationPermissionUseCase;

    private final ControllerStatusListener mControllerStatusListener;

    private final BatteryStatusProvider mBatteryStatusProvider;

    private final PositioningDataRunner mPositioningDataRunner;
    private final PositioningDataSender mPositioningDataSender;
    private final AuthenticationRunner mAuthenticationRunner;
    private final KpiRunner mKpiRunner;
    private final AliasesFetcher mAliasesFetcher;

    /**
     * Shows a notification when a token refresh fails. It also shows one for an owner-registration
     * event, success or failure, and after that event rebuilds providers. The rebuild picks its
     * branch from ThingManager.isThingRegistered at that moment, not from the event's result.
     */
    private final ThingManager.ThingEventListener mThingEventListener = new ThingManager.ThingEventListener() {
        @Override
        public void onNewEvent(ThingEvent thingEvent) {
            ThingEvent.Type type = thingEvent.getType();

            boolean result = thingEvent.succeeded();
            if (type == ThingEvent.Type.TOKEN_REFRESHED && !result) {
                String message = mContext.getString(thingEvent.getMessageResource());
                showNotification(message);
            } else if (type == ThingEvent.Type.REGISTERED_TO_OWNER) {
                int messageResId = result ? R.string.notification_thing_is_registered :
                        R.string.notification_thing_is_not_registered;
                String message = mContext.getString(messageResId);
                showNotification(message);
                applyProvidersAndInterval();
            }
        }
    };

    private final PositioningPreferences.Listener mPreferencesListener =
            new PositioningPreferencesListenerAdapter() {
                // KpiRunner.start ignores a start while already started, so repeated enable
                // notifications do not stack KPI chains.
                @Override
                public void onKpiLoggingChanged() {
                    boolean kpiLoggingEnabled = mPreferences.isKpiLoggingEnabled();

                    if (kpiLoggingEnabled) {
                        mKpiRunner.start();
                    } else {
                        mKpiRunner.stop();
                    }
                }

                // Any configuration change rebuilds all providers and restarts the collector and
                // sender with the current preference values.
                @Override
                public void onServiceConfigurationChanged() {
                    applyProvidersAndInterval();
                }
            };

    public PositioningController(
            Context context,
            PositioningPreferences preferences,
            PositioningDataRunner positioningDataRunner,
            PositioningDataSender positioningDataSender,
            AuthenticationRunner authenticationRunner,
            KpiRunner kpiRunner,
            BleTimeoutUseCase bleTimeoutUseCase,
            GpsTimeoutUseCase gpsTimeoutUseCase,
            WifiTimeoutUseCase wifiTimeoutUseCase,
            TimeProvider timeProvider,
            AliasesFetcher aliasesFetcher,
            ControllerStatusListener controllerStatusListener) {
        mContext = context;

        mPreferences = preferences;

        mPositioningDataRunner = positioningDataRunner;
        mPositioningDataSender = positioningDataSender;
        mAuthenticationRunner = authenticationRunner;
        mKpiRunner = kpiRunner;

        mBleTimeoutUseCase = bleTimeoutUseCase;
        mGpsTimeoutUseCase = gpsTimeoutUseCase;
        mWifiTimeoutUseCase = wifiTimeoutUseCase;

        mTimeProvider = timeProvider;

        mAliasesFetcher = aliasesFetcher;

        // The four KPI providers are registered once, here. The battery provider is kept as a
        // field because each rebuild also hands it to the data runner.
        KpiHelper kpiHelper = KpiHelper.getInstance();

        mBatteryStatusProvider = new BatteryStatusProvider(mContext, kpiHelper);

        // The traffic provider starts from the received and sent counters stored in preferences,
        // not from zero.
        kpiRunner.add(mBatteryStatusProvider);
        kpiRunner.add(createNetworkTrafficProvider(kpiHelper));
        kpiRunner.add(createCpuUsageProvider(kpiHelper));
        kpiRunner.add(createMemoryUsageProvider(kpiHelper));

        mLocationPermissionUseCase = new LocationPermissionUseCase(mContext);

        mControllerStatusListener = controllerStatusListener;
    }

    private void addBleDataProvider() {
        BluetoothManager bluetoothManager = (BluetoothManager) mContext
                .getSystemService(Context.BLUETOOTH_SERVICE);

        // On a device without a Bluetooth adapter, no BLE provider is added, so a BLE entry in the
        // configured set yields nothing.
        if (bluetoothManager != null && bluetoothManager.getAdapter() != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

            addDataProvider(new BleDataProvider(
                    mContext,
                    bluetoothAdapter,
                    mBleTimeoutUseCase,
                    new ScanResultTimeUseCase()));
        }
    }

    private void addCellDataProvider() {
        addDataProvider(new CellDataProvider(
                mContext,
                mLocationPermissionUseCase,
                mTimeProvider));
    }

    private void addDataProvider(DataProvider dataProvider) {
        mPositioningDataRunner.addDataProvider(dataProvider);
    }

    private void addGpsDataProvider() {
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);

        addDataProvider(new GpsDataProvider(
                mContext,
                locationManager,
                mLocationPermissionUseCase,
                mGpsTimeoutUseCase));
    }

    private void addWifiDataProvider() {
        // WifiManager is fetched through the application context, as Android expects, so the
        // provider does not hold on to a shorter-lived context.
        Context applicationContext = mContext.getApplicationContext();

        WifiManager wifiManager = (WifiManager) applicationContext
                .getSystemService(Context.WIFI_SERVICE);

        addDataProvider(new WifiDataProvider(
                mContext,
                wifiManager,
                mLocationPermissionUseCase,
                new CommandBroadcastReceiver(),
                mWifiTimeoutUseCase,
                new ScanResultTimeUseCase()));
    }

    /**
     * Order: alias polling is restarted, providers are added, then the collector and the sender
     * start. The sender step also reports the device as registered to the status listener.
     */
    private void applyProviderAndIntervalWhenAssociatedToUser() {
        mAliasesFetcher.getThingAliasesName();

        Set<PositioningData> positioningDataTypes = mPreferences.getPositioningDataMethods();

        applyProvidersDependingOnData(positioningDataTypes);

        startDataCollector();

        startDataSender();
    }

    private void applyProvidersAndInterval() {
        // Clearing first keeps repeated rebuilds from stacking duplicate providers. For example,
        // going from {GPS, WIFI} to {GPS} leaves only one GPS provider.
        mPositioningDataRunner.removeAllProviders();
        if (isThingAssociatedToUser()) {
            // Registered, so the token-refresh retry chain is not needed.
            mAuthenticationRunner.stop();

            applyProviderAndIntervalWhenAssociatedToUser();
        } else {
            // AuthenticationRunner.start resets its attempt counter and drops any pending retry.
            // Each unregistered rebuild therefore gets a fresh set of RETRY_ATTEMPTS tries.
            mAuthenticationRunner.start();
            mControllerStatusListener.deviceNotRegistered();
        }
    }

    /*
     * @param positionMethodsSet which positioning sensors to use.
     */
    private void applyProvidersDependingOnData(Set<PositioningData> positionMethodsSet) {
        mPositioningDataRunner.setBatteryStatusProvider(mBatteryStatusProvider);

        // Each method appears at most once in the set, so at most four providers are added. An
        // empty set adds none, yet the collector and sender are still started afterwards.
        for (PositioningData positioningData : positionMethodsSet) {
            switch (positioningData) {
                case GPS:
                    addGpsDataProvider();
                    break;
                case WIFI:
                    addWifiDataProvider();
                    break;
                case CELL:
                    addCellDataProvider();
                    break;
                case BLE:
                    addBleDataProvider();
                    break;
                // Reached only for a PositioningData value not handled above. It is logged and
                // otherwise ignored.
                default:
                    Log.e(LOG_TAG, "Unknown positioning data");
            }
        }
    }

    private CpuUsageProvider createCpuUsageProvider(BaseKpiHelper kpiHelper) {
        RuntimeProvider runtimeProvider = new RuntimeProvider(Runtime.getRuntime());

        return new CpuUsageProvider(mContext, kpiHelper, runtimeProvider);
    }

    private MemoryUsageProvider createMemoryUsageProvider(BaseKpiHelper kpiHelper) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        return new MemoryUsageProvider(mContext, activityManager, kpiHelper);
    }

    private NetworkTrafficProvider createNetworkTrafficProvider(BaseKpiHelper kpiHelper) {
        long receivedNetworkKpi = mPreferences.getReceivedNetworkKpi();
        long sentNetworkKpi = mPreferences.getSentNetworkKpi();

        NetworkTrafficInfo receivedTrafficAndSentTraffic = new NetworkTrafficInfo(
                receivedNetworkKpi,
                sentNetworkKpi);

        return new NetworkTrafficProvider(mContext, receivedTrafficAndSentTraffic, kpiHelper);
    }

    private boolean isThingAssociatedToUser() {
        return ThingManager.isThingRegistered();
    }

    private void showNotification(String message) {
        SettingsUtils.showNotificationOnMainThread(mContext, LOG_TAG, message);
    }

    private void startDataCollector() {
        // The check interval is in seconds, as the preference name states. The distance flag and
        // meters are passed together so the runner can filter by movement.
        mPositioningDataRunner.setCheckInterval(mPreferences.getCheckIntervalInSec());
        mPositioningDataRunner.setConsiderDistance(
                mPreferences.doesConsiderDistance(),
                mPreferences.getReportDistanceInMeters());

        mPositioningDataRunner.startOrRefreshPolling();
    }

    private void startDataSender() {
        // The same report interval sets the sender's request period and is passed to the status
        // listener. AliasesFetcher also reads it for its polling delay.
        int reportIntervalInSec = mPreferences.getReportIntervalInSec();
        mPositioningDataSender.setRequestInterval(reportIntervalInSec);
        mPositioningDataSender.startOrRefreshPolling();
        mControllerStatusListener.deviceRegistered(reportIntervalInSec);
    }

    /**
     * Must be paired with unbind. The preference listener is registered before the first rebuild,
     * so later changes rebuild again. The thing listener is added only after the initial rebuild.
     */
    public void bind() {
        LogUtils.enableFileCaching(mContext, mPreferences.shouldWriteToFile());

        Set<PositioningData> defaultPositioningData = new HashSet<>();
        defaultPositioningData.add(PositioningData.GPS);
        defaultPositioningData.add(PositioningData.WIFI);
        defaultPositioningData.add(PositioningData.BLE);
        defaultPositioningData.add(PositioningData.CELL);

        // Every bind overwrites the stored positioning methods with all four, whatever was saved
        // before.
        mPreferences.setPositioningDataMethods(defaultPositioningData);
        mPreferences.registerPreferenceChangeListener(mPreferencesListener);

        applyProvidersAndInterval();

        ThingManager.addThingEventListener(mThingEventListener);

        // KPI logging starts here only if already enabled; otherwise it waits for
        // onKpiLoggingChanged.
        if (mPreferences.isKpiLoggingEnabled()) {
            mKpiRunner.start();
        }
    }

    /**
     * Stops the data runner, clears the log cache file, removes both listeners, and cancels the
     * alias, sender, authentication and KPI chains. After this, no callback from this controller
     * stays scheduled on their Handlers.
     */
    public void unbind() {
        mPositioningDataRunner.onDestroy();

        Log.setCacheFile(null);

        mPreferences.unregisterPreferenceChangeListener(mPreferencesListener);
        ThingManager.removeThingEventListener(mThingEventListener);
        mAliasesFetcher.onDestroy();
        mPositioningDataSender.onDestroy();
        mAuthenticationRunner.stop();
        mKpiRunner.stop();
    }
}
