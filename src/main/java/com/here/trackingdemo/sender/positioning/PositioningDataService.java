/*
 * Runs positioning collection and sending as a foreground Android service. onCreate receives
 * injected collaborators and takes a partial CPU wake lock and a high-performance Wi-Fi lock. It
 * starts one background HandlerThread and wires a data runner, data sender, alias fetcher,
 * authentication runner and KPI runner onto that thread's Handler inside a PositioningController,
 * then binds the controller. onStartCommand promotes the service to the foreground with a
 * location-type notification, and controller status callbacks later rewrite that notification.
 * onDestroy unbinds the controller, releases both locks, ends the thread, writes logs and cancels
 * the permission-check Job started in onCreate.
 */
package com.here.trackingdemo.sender.positioning;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.sender.notifications.ServiceNotificationUtils;
import com.here.trackingdemo.trackerlibrary.positioning.AliasesFetcher;
import com.here.trackingdemo.trackerlibrary.positioning.AuthenticationRunner;
import com.here.trackingdemo.trackerlibrary.positioning.ControllerStatusListener;
import com.here.trackingdemo.trackerlibrary.positioning.DataCollector;
import com.here.trackingdemo.trackerlibrary.positioning.KpiRunner;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningController;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningDataRunner;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningDataSender;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningDataServiceSender;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.BleTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GetAliasesUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GpsTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.WifiTimeoutUseCase;
import com.here.trackingdemo.trackerlibrary.providers.TimeProvider;
import com.here.trackingdemo.trackerlibrary.utils.PermissionHandlerKt;

import dagger.android.AndroidInjection;

import java.util.concurrent.ForkJoinPool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

/**
 * Must be started with startForegroundService so that onStartCommand can call startForeground;
 * binding only hands out this instance.
 */
public class PositioningDataService extends Service {

    private static final String LOG_TAG = PositioningDataService.class.getSimpleName();

    private static final String WAKE_LOCK_TAG = "tracker:wakeLockTag";
    private static final String WIFI_LOCK_TAG = "tracker:wifiLockTag";
    private static final String THREAD_NAME = "PositioningDataServiceThread";

    private PositioningController mController;

    private PowerManager.WakeLock mCpuWakeLock;
    private WifiManager.WifiLock mWifiLock;

    /**
     * Package-private so the members injector in this package can assign them;
     * AndroidInjection.inject fills them at the start of onCreate.
     */
    DataCollector mDataCollector;
    PositioningPreferences mPreferences;
    BleTimeoutUseCase mBleTimeOutUseCase;
    GpsTimeoutUseCase mGpsTimeoutUseCase;
    WifiTimeoutUseCase mWifiTimeoutUseCase;
    GetAliasesUseCase mGetAliasesUseCase;

    /**
     * Created with the service but started only in onCreate; every Handler-based collaborator
     * shares its looper, so their posted work runs one message at a time on this single background
     * thread.
     */
    private final HandlerThread mHandlerThread = new HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
    /**
     * Stays null until onCreate assigns it, which is why both cancel sites check for null.
     */
    private Job permissionCheck = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, but every one leads back to this same service
        // object, so it works only for clients in the same process.
        return new LocalBinder();
    }

    @SuppressLint("WakelockTimeout")
    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before any line below reads the injected fields; otherwise null collaborators
        // would be passed into the constructors.
        AndroidInjection.inject(this);

        Log.d(LOG_TAG, "onCreate");

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mCpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        // Acquired without a timeout, which the SuppressLint covers, so the CPU stays awake until
        // onDestroy releases the lock.
        mCpuWakeLock.acquire();

        mHandlerThread.start();
        // HandlerThread.getLooper returns null for a thread that has not started, so start() must
        // come first.
        Handler handler = new Handler(mHandlerThread.getLooper());
        PositioningDataSender dataSender = new PositioningDataSender(
                mDataCollector,
                handler,
                new PositioningDataServiceSender(
                        this,
                        mPreferences
                )
        );
        // The distance listener captures dataSender, so each covered distance the runner reports
        // posts a send onto the shared handler.
        PositioningDataRunner dataRunner = new PositioningDataRunner(
                this,
                handler,
                mDataCollector,
                new PositioningDataRunner.DistanceChangeListener() {
                    @Override
                    public void onDistanceCovered() {
                        dataSender.postDataSending();
                    }
                },
                new ForkJoinPool()
        );
        AliasesFetcher aliasesFetcher = new AliasesFetcher(handler, mGetAliasesUseCase, mPreferences);
        mController = new PositioningController(
                getBaseContext(),
                mPreferences,
                dataRunner,
                dataSender,
                new AuthenticationRunner(handler),
                new KpiRunner(handler),
                mBleTimeOutUseCase,
                mGpsTimeoutUseCase,
                mWifiTimeoutUseCase,
                new TimeProvider(),
                aliasesFetcher,
                mControllerStatusListener
        );
        // Called only once every collaborator exists.
        mController.bind();

        // stopPositioningService() here only builds the callback and stops nothing; the callback
        // reads permissionCheck when invoked, so it sees the Job assigned on this line.
        permissionCheck = PermissionHandlerKt.checkPermissionsConstantly(this,this.stopPositioningService(),null);

        // When the package is not exempt from battery optimisation, the service opens the dialog
        // itself on every creation.
        if (!PermissionHandlerKt.isDeviceIgnoringBatteryOptimization(pm, getPackageName())) {
            PermissionHandlerKt.openBatteryOptimizationDialog(this);
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Obtained through the application context; the high-performance mode keeps Wi-Fi fully
        // active while the lock is held.
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, WIFI_LOCK_TAG);
        mWifiLock.acquire();
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");
        ServiceNotificationUtils.removeNotification(this);

        mController.unbind();

        // Releasing a wake lock that is not held throws, so release is guarded.
        if (mCpuWakeLock.isHeld()) {
            mCpuWakeLock.release();
        }
        // mWifiLock is assigned last in onCreate, hence the extra null check.
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        // quitSafely lets messages that are already due finish and then ends the loop; posts made
        // to the handler after that are not delivered.
        mHandlerThread.quitSafely();

        writeLogsToFileIfNeeded();

        // Job.cancel(CancellationException) from Java; null means a default cancellation cause.
        if (permissionCheck != null) {
            permissionCheck.cancel(null);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand");

        // The first notification uses the stored report interval; later updates come through
        // mControllerStatusListener.
        String notificationMessage = ServiceNotificationUtils.getServiceNotificationMessage(
                this,
                mPreferences.getReportIntervalInSec()
        );
        Notification notification = ServiceNotificationUtils.createServiceNotificationWithMessage(
                this,
                notificationMessage
        );
        try {
            // The location foreground type needs the three-argument startForeground; when it
            // throws SecurityException, START_NOT_STICKY asks the system not to recreate the
            // service after it is killed, while success returns START_STICKY.
            startForeground(ServiceNotificationUtils.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } catch (SecurityException ex) {
            Log.e(LOG_TAG, "SecurityException while starting foreground service with notification: ", ex);
            return Service.START_NOT_STICKY;
        }

        return Service.START_STICKY;
    }

    /**
     * Builds the Kotlin Function0 handed to the permission watcher; invoking it cancels that
     * watcher's Job, removes the notification, and stops the service, which leads to onDestroy,
     * where the cancel runs again on the same Job.
     */
    private Function0 stopPositioningService() {
        return new Function0() {
            @Override
            public Unit invoke() {
                Log.d("AllPermissions:", "No-permission - Service cancelled");
                if (PositioningDataService.this.permissionCheck != null) {
                    permissionCheck.cancel(null);
                }
                stopForeground(true);
                stopSelf();
                return Unit.INSTANCE;
            }
        };
    }

    public class LocalBinder extends Binder {
        public PositioningDataService getService() {
            return PositioningDataService.this;
        }
    }

    /**
     * Called from onDestroy; the general log is written before the KPI file, and both writes
     * happen on every call.
     */
    private void writeLogsToFileIfNeeded() {
        Log.writeLogsToFile();
        Log.writeKpiToFile();
    }

    /**
     * Registration shows the interval the controller reports, while the unregistered case builds
     * the message with interval 0.
     */
    private final ControllerStatusListener mControllerStatusListener =
            new ControllerStatusListener() {
                @Override
                public void deviceRegistered(int reportInterval) {
                    String content = ServiceNotificationUtils.getServiceNotificationMessage(PositioningDataService.this, reportInterval);
                    updateNotification(content);
                }

                @Override
                public void deviceNotRegistered() {
                    String content = ServiceNotificationUtils.getServiceNotificationMessage(PositioningDataService.this, 0);
                    updateNotification(content);
                }
            };

    private void updateNotification(String notificationMessage) {
        Notification notification = ServiceNotificationUtils.createServiceNotificationWithMessage(
                this,
                notificationMessage
        );

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing NOTIFICATION_ID from startForeground makes the system replace the foreground
        // notification instead of adding a second one.
        notificationManager.notify(ServiceNotificationUtils.NOTIFICATION_ID, notification);
    }
}
