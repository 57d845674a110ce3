/*
 * Produces at most one cell Scan per getScan call. getScan first checks location permission;
 * getCellScanResult then fetches all cell info from TelephonyManager and hands the list to
 * CellDataProviderUtils, which returns the first registered, usable cell. The result is rejected
 * if its MCC or MNC fails the utility checks. Otherwise it is put into the GSM, LTE or UMTS list
 * of a new Scan and shown as a notification. Each rejection path stores one reason, logs it and
 * returns null.
 */
package com.here.trackingdemo.trackerlibrary.positioning.cell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.CellScanResult;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;
import com.here.trackingdemo.trackerlibrary.providers.TimeProvider;
import com.here.trackingdemo.trackerlibrary.usecase.LocationPermissionUseCase;
import com.here.trackingdemo.trackerlibrary.utils.SettingsUtils;

import java.util.Collections;
import java.util.List;

/**
 * {@link DataProvider} for collecting cell data.
 */
public class CellDataProvider extends DataProvider {

    /**
     * Logging tag for this class.
     */
    private static final String LOG_TAG = "CellDataProvider";

    /**
     * ApplicationContext object.
     */
    private final Context mContext;

    /**
     * LocationPermissionUseCase object.
     */
    private final LocationPermissionUseCase mLocationPermissionUseCase;

    /**
     * TimeProvider object.
     */
    private final TimeProvider mTimeProvider;

    /**
     * CellDataProvider constructor.
     *
     * @param context Application context object.
     * @param locationPermissionUseCase LocationPermissionUseCase object.
     * @param timeProvider TimeProvider object.
     */
    public CellDataProvider(final Context context,
                            final LocationPermissionUseCase locationPermissionUseCase,
                            final TimeProvider timeProvider) {
        // Stores the application context rather than the one passed in. It serves the system
        // service lookup, string resources, the toast and the notifications.
        mContext = context.getApplicationContext();
        mLocationPermissionUseCase = locationPermissionUseCase;
        mTimeProvider = timeProvider;
    }

    /**
     * Provide cell scan result object from list of cell info objects.
     */
    public CellScanResult getCellScanResult() {
        // Stays null when the telephony service is missing, the cell list is null or empty, no
        // cell qualifies, or access is refused.
        CellScanResult cellScanResult = null;

        final TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                // getAllCellInfo throws SecurityException when location permission is not held;
                // that case is handled below.
                final List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                if (cellInfoList != null && !cellInfoList.isEmpty()) {
                    cellScanResult = CellDataProviderUtils.scanResultFromCellInfoList(cellInfoList,
                            mTimeProvider, telephonyManager);
                }
            } catch (final SecurityException exception) {
                // Reached when permission is not held at call time, for example when this public
                // method is called without the check in getScan. The user gets a short toast and
                // the caller gets null.
                Log.w(LOG_TAG, "getCellScanResult: No permission to access cell info",
                        exception);
                // Posted to the main looper, as getScan runs on a worker thread without one.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext,
                        R.string.permission_toast_missing_permission, Toast.LENGTH_SHORT).show());
                cellScanResult = null;
            }
        }

        return cellScanResult;
    }

    /**
     * Get scan from data provider
     * @return new Scan object, or null if no valid cell scan result is available
     */
    @Override
    public Scan getScan() {
        Log.d(LOG_TAG, "getScan() for cell");

        // Each rejection branch sets this reason, and it is logged once at the end. The success
        // branches return before reaching that log.
        String nullReason = null;

        // Permission is checked first, so telephony is not queried at all without it.
        if (!mLocationPermissionUseCase.isLocationPermissionGranted()) {
            nullReason = "No permission";
        } else {
            final CellScanResult cellScanResult = getCellScanResult();

            if (cellScanResult == null) {
                nullReason = "CellScanResult null";
            } else if (CellDataProviderUtils.isNotValidMcc(cellScanResult.getMobileCountryCode())) {
                nullReason = "CellScanResult ignored with invalid mcc: "
                        + cellScanResult.getMobileCountryCode();
            } else if (CellDataProviderUtils.isNotValidMnc(cellScanResult.getMobileNetworkCode())) {
                nullReason = "CellScanResult ignored with invalid mnc: "
                        + cellScanResult.getMobileNetworkCode();
            } else {
                // Only the list matching the result's type is set, and it holds just this one
                // result. The notification formats the result into the data_collection_cell
                // string.
                final Scan scan = new Scan();

                if (cellScanResult.getType() == CellScanResult.Type.GSM) {
                    scan.setGsmCellScanResults(Collections.singletonList(cellScanResult));
                    SettingsUtils.showNotificationOnMainThread(
                            mContext,
                            LOG_TAG,
                            String.format(mContext.getString(R.string.data_collection_cell),
                                    cellScanResult));

                    return scan;
                } else if (cellScanResult.getType() == CellScanResult.Type.LTE) {
                    scan.setLteCellScanResults(Collections.singletonList(cellScanResult));
                    SettingsUtils.showNotificationOnMainThread(
                            mContext,
                            LOG_TAG,
                            String.format(mContext.getString(R.string.data_collection_cell),
                                    cellScanResult));

                    return scan;
                } else if (cellScanResult.getType() == CellScanResult.Type.UMTS) {
                    scan.setUmtsCellScanResults(Collections.singletonList(cellScanResult));
                    SettingsUtils.showNotificationOnMainThread(
                            mContext,
                            LOG_TAG,
                            String.format(mContext.getString(R.string.data_collection_cell),
                                    cellScanResult));

                    return scan;
                } else {
                    // The utilities set only GSM, LTE or UMTS, so this branch covers any other
                    // Type value.
                    nullReason = "No match found for CellScanResult type, returning null";
                }
            }
        }

        // Each path that reaches this line has set a reason, so one log line explains every null
        // result.
        Log.d(LOG_TAG, nullReason);
        return null;
    }

}
