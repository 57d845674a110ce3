/*
 * Turns the telephony cell list into a single CellScanResult. scanResultFromCellInfoList walks the
 * list, skips unregistered cells, sends GSM, LTE and WCDMA cells to type-specific builders, and
 * returns the first non-null result stamped with a UTC timestamp. Each builder parses MCC and MNC
 * from the cell identity strings, using Integer.MAX_VALUE for a missing string, and falls back to
 * the network operator string when either value fails isNotValidMcc or isNotValidMnc. A cell with
 * an invalid cell ID, or for GSM and UMTS an invalid LAC, is dropped. CellDataProvider also uses
 * the two public validators.
 */
package com.here.trackingdemo.trackerlibrary.positioning.cell;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.CellScanResult;
import com.here.trackingdemo.trackerlibrary.positioning.TimeUtils;
import com.here.trackingdemo.trackerlibrary.providers.TimeProvider;

import java.util.List;

/**
 * Disable "MagicNumber" checks in the file.
 */
@SuppressWarnings("MagicNumber")
final class CellDataProviderUtils {

    private static final String LOG_TAG = "CellDataProviderUtils";

    /**
     * Any cell ID at or below this value fails cellIdValid.
     */
    private static final int INVALID_RANGE = -1;

    /**
     * MCC values below this fail isNotValidMcc.
     */
    private static final int MINIMUM_MCC_VALUE = 200;

    private static final int MAXIMUM_MNC_VALUE = 999;

    private static final int MINIMUM_MNC_VALUE = 0;

    private static final int MINIMUM_LAC = 1;

    /**
     * -1 has every bit set, so masking with Integer.MAX_VALUE clears only the sign bit and gives
     * Integer.MAX_VALUE (2147483647).
     */
    private static final int UNKNOWN_CID = INVALID_RANGE & Integer.MAX_VALUE;

    private CellDataProviderUtils() {}

    /**
     * Class to hold MCC and MNC values.
     */
    public static class MccMncHolder {
        /**
         * These fields are filled only by getMccAndMnc. The private constructor still allows
         * creation inside the enclosing class.
         */
        int mMcc;
        int mMnc;
        private MccMncHolder() {

        }
    }

    /**
     * Mutates the object it receives and returns that same object. The timestamp is the
     * TimeProvider's epoch time converted by TimeUtils.toUtcTime.
     */
    private static CellScanResult appendTimestampToScanResult(final CellScanResult cellScanResult,
                                                              final TimeProvider timeProvider) {

        final String timestamp = TimeUtils.toUtcTime(timeProvider.getEpochTime());

        Log.v(LOG_TAG, "Cell scan timestamp set to: " + timestamp);

        cellScanResult.setTimestamp(timestamp);

        return cellScanResult;
    }

    /**
     * Accepts 0 through Integer.MAX_VALUE - 1. For example, 0 is valid, -1 fails the first test,
     * and 2147483647 equals UNKNOWN_CID.
     */
    private static boolean cellIdValid(final int cellId) {
        return cellId > INVALID_RANGE && cellId != UNKNOWN_CID;
    }

    /**
     * LTE builder: stores the cell ID and the TAC but sets no location area code. The caller
     * checks only the cell ID, and the TAC is stored unchecked.
     */
    private static CellScanResult getCellScanResult(final int cid,
                                                    final CellIdentityLte cellIdentityLte,
                                                    final TelephonyManager telephonyManager) {
        final CellScanResult cellScanResult = new CellScanResult();
        cellScanResult.setType(CellScanResult.Type.LTE);
        cellScanResult.setCid(cid);
        cellScanResult.setTrackingAreaCode(cellIdentityLte.getTac());
        // Integer.MAX_VALUE marks a missing string so that the validators treat it as invalid. A
        // present string is parsed with Integer.parseInt, which throws NumberFormatException on
        // non-numeric text.
        int mcc = Integer.MAX_VALUE;
        int mnc = Integer.MAX_VALUE;
        String mccString = cellIdentityLte.getMccString();
        String mncString = cellIdentityLte.getMncString();
        if (mccString != null) {
            mcc = Integer.parseInt(mccString);
        }
        if (mncString != null) {
            mnc = Integer.parseInt(mncString);
        }
        // Either value failing triggers the fallback, and the fallback replaces both values. For
        // example, a parsed MCC of 250 with a missing MNC takes both values from the operator
        // string. If the fallback returns null, the current values are stored as they are.
        if (isNotValidMcc(mcc) || isNotValidMnc(mnc)) {
            MccMncHolder mccAndMnc = getMccAndMnc(telephonyManager);
            if (mccAndMnc != null) {
                mcc = mccAndMnc.mMcc;
                mnc = mccAndMnc.mMnc;
            }
        }
        cellScanResult.setMobileCountryCode(mcc);
        cellScanResult.setMobileNetworkCode(mnc);

        return cellScanResult;
    }

    /**
     * Shared GSM/UMTS builder; it copies the values unchanged, so all validation happens in its
     * callers.
     */
    private static CellScanResult getCellScanResult(final int cid,
                                                    final CellScanResult.Type type,
                                                    final int mcc,
                                                    final int mnc,
                                                    final int lac) {
        final CellScanResult cellScanResult = new CellScanResult();

        cellScanResult.setType(type);
        cellScanResult.setCid(cid);
        cellScanResult.setMobileCountryCode(mcc);
        cellScanResult.setMobileNetworkCode(mnc);
        cellScanResult.setLocationAreaCode(lac);

        return cellScanResult;
    }

    private static CellScanResult getCellScanResultFromGsm(final CellInfoGsm cellInfoGsm,
                                                           final TelephonyManager telephonyManager) {

        final CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();

        // Both values come straight from the cell identity. Whether they are valid is decided
        // further down, after the MCC/MNC resolution.
        final int cid = cellIdentityGsm.getCid();
        final int lac = cellIdentityGsm.getLac();
        int mcc = Integer.MAX_VALUE;
        int mnc = Integer.MAX_VALUE;
        String mccString = cellIdentityGsm.getMccString();
        String mncString = cellIdentityGsm.getMncString();
        if (mccString != null) {
            mcc = Integer.parseInt(mccString);
        }
        if (mncString != null) {
            mnc = Integer.parseInt(mncString);
        }
        // The fallback runs before the cid/lac check, so getNetworkOperator is queried even for a
        // cell that is later dropped.
        if (isNotValidMcc(mcc) || isNotValidMnc(mnc)) {
            MccMncHolder mccAndMnc = getMccAndMnc(telephonyManager);
            if (mccAndMnc != null) {
                mcc = mccAndMnc.mMcc;
                mnc = mccAndMnc.mMnc;
            }
        }

        // The cell is dropped if the cid fails cellIdValid or the LAC is below 1. The list loop
        // then moves on to the next cell.
        if (!cellIdValid(cid) || !lacValid(lac)) {
            return null;
        }

        return getCellScanResult(cid, CellScanResult.Type.GSM, mcc, mnc, lac);
    }

    private static CellScanResult getCellScanResultFromLte(final CellInfoLte cellInfo,
                                                           final TelephonyManager telephonyManager) {

        final CellIdentityLte cellIdentityLte = cellInfo.getCellIdentity();

        final int ci = cellIdentityLte.getCi();

        // Only the LTE cell identity is checked here. An invalid value returns null before any
        // MCC/MNC work is done.
        if (!cellIdValid(ci)) {
            return null;
        }

        return getCellScanResult(ci, cellIdentityLte, telephonyManager);
    }

    private static CellScanResult getCellScanResultFromWcdma(final CellInfoWcdma cellInfoWcdma,
                                                             final TelephonyManager telephonyManager) {

        final CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();

        // Same order as the GSM builder: the MCC/MNC fallback first, then the cid/lac validity
        // check.
        final int cid = cellIdentityWcdma.getCid();
        final int lac = cellIdentityWcdma.getLac();
        int mcc = Integer.MAX_VALUE;
        int mnc = Integer.MAX_VALUE;
        String mccString = cellIdentityWcdma.getMccString();
        String mncString = cellIdentityWcdma.getMncString();
        if (mccString != null) {
            mcc = Integer.parseInt(mccString);
        }
        if (mncString != null) {
            mnc = Integer.parseInt(mncString);
        }
        if (isNotValidMcc(mcc) || isNotValidMnc(mnc)) {
            MccMncHolder mccAndMnc = getMccAndMnc(telephonyManager);
            if (mccAndMnc != null) {
                mcc = mccAndMnc.mMcc;
                mnc = mccAndMnc.mMnc;
            }
        }

        if (!cellIdValid(cid) || !lacValid(lac)) {
            return null;
        }

        // WCDMA cells are reported with the UMTS type.
        return getCellScanResult(cid, CellScanResult.Type.UMTS, mcc, mnc, lac);
    }

    /**
     * Splits the operator string after its first three characters. For example, "12345" gives MCC
     * 123 and MNC 45. A null, empty or three-character string gives null, and non-numeric text
     * makes parseInt throw.
     */
    private static MccMncHolder getMccAndMnc(final TelephonyManager telephonyManager) {
        final String networkOperator = telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator) || networkOperator.length() <= 3) {
            return null;
        }
        MccMncHolder holder = new MccMncHolder();
        holder.mMcc = Integer.parseInt(networkOperator.substring(0, 3));
        holder.mMnc = Integer.parseInt(networkOperator.substring(3));
        return holder;
    }

    /**
     * Helper method. Returns true if the MCC value is missing or invalid.
     *
     * @param mcc The Mobile Country Code.
     * @return Return true if MCC code is null or invalid.
     */
    public static boolean isNotValidMcc(final Integer mcc) {

        // Rejects null, the missing-value marker, and anything below 200. No upper bound is
        // checked other than the marker.
        return mcc == null || mcc == Integer.MAX_VALUE || mcc < MINIMUM_MCC_VALUE;
    }

    /**
     * Helper method. Returns true if the MNC value is missing or invalid.
     *
     * @param mnc The Mobile Network Code.
     * @return Return true if MNC code is null or invalid.
     */
    public static boolean isNotValidMnc(final Integer mnc) {
        // The valid range is 0 to 999.
        return mnc == null || mnc == Integer.MAX_VALUE || mnc > MAXIMUM_MNC_VALUE || mnc < MINIMUM_MNC_VALUE;
    }

    /**
     * LAC values of 0 and below are treated as invalid.
     */
    private static boolean lacValid(final int lac) {
        return lac >= MINIMUM_LAC;
    }

    /**
     * Find first cell scan result object from list of cell info objects.
     *
     * @param cellInfoList List of cell info collected objects.
     * @param timeProvider TimeProvider used for timestamping scan results.
     * @param telephonyManager Telephony manager for additional information fetching.
     * @return new instance of CellScanResult or null
     */
    public static CellScanResult scanResultFromCellInfoList(final List<CellInfo> cellInfoList,
                                                            final TimeProvider timeProvider,
                                                            final TelephonyManager telephonyManager) {
        // Returns on the first registered cell that produces a result, so list order decides which
        // cell is reported.
        for (final CellInfo cellInfo : cellInfoList) {
            if (!cellInfo.isRegistered()) {
                continue;
            }
            CellScanResult cellScanResult = null;

            // A registered cell of any class not tested here leaves the result null, and the loop
            // continues.
            if (cellInfo instanceof CellInfoGsm) {
                cellScanResult = getCellScanResultFromGsm((CellInfoGsm) cellInfo, telephonyManager);
            } else if (cellInfo instanceof CellInfoLte) {
                cellScanResult = getCellScanResultFromLte((CellInfoLte) cellInfo, telephonyManager);
            } else if (cellInfo instanceof CellInfoWcdma) {
                cellScanResult = getCellScanResultFromWcdma((CellInfoWcdma) cellInfo, telephonyManager);
            } else if (cellInfo instanceof CellInfoCdma) {
                Log.w(LOG_TAG, "Found CDMA cell, this cell type is not supported");
                continue;
            }

            // A null here means the builder dropped this cell, so the loop tries the next one.
            if (cellScanResult != null) {

                return appendTimestampToScanResult(cellScanResult, timeProvider);
            }
        }

        return null;
    }
}
