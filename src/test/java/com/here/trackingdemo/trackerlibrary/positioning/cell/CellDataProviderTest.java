/*
 * Tests which single cell CellDataProvider.getScan reports from the cells the TelephonyManager
 * shadow returns. setUp grants fine location permission, and scan() sets the cell list and builds
 * a new provider for each call. The helpers build registered GSM cells and LTE cells with a chosen
 * registration state. The last test gives the provider a context whose TelephonyManager throws
 * SecurityException, and calls getScan on a plain thread.
 */
package com.here.trackingdemo.trackerlibrary.positioning.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.here.trackingdemo.network.models.CellScanResult;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.R;
import com.here.trackingdemo.trackerlibrary.providers.TimeProvider;
import com.here.trackingdemo.trackerlibrary.usecase.LocationPermissionUseCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The cell a scan reports: the first registered cell whose identity is valid.
 */
@RunWith(RobolectricTestRunner.class)
public class CellDataProviderTest {

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private Scan scan(CellInfo... cells) {
        // The cell list is set on the shadow of the application's TelephonyManager, which the new
        // provider then reads.
        shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE))
                .setAllCellInfo(Arrays.asList(cells));
        return new CellDataProvider(mApp, new LocationPermissionUseCase(mApp), new TimeProvider())
                .getScan();
    }

    /**
     * The tracking area code is fixed at 7, so only registration, country, network and cell id
     * vary.
     */
    private static CellInfo lte(boolean registered, String mcc, String mnc, int ci) {
        return CellInfoLteBuilder.newBuilder().setRegistered(registered).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc(mcc).setMnc(mnc).setCi(ci).setTac(7)
                        .build()).build();
    }

    /**
     * GSM cells are always registered and share one country and network code; only the area code
     * and cell id vary.
     */
    private static CellInfo gsm(int lac, int cid) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("02").setLac(lac)
                        .setCid(cid).build()).build();
    }

    @Test
    public void takesFirstRegisteredCellWithValidIdentity() {
        // Traced in order: the first LTE cell is not registered, the second has cell id
        // Integer.MAX_VALUE, and the first GSM cell has area code 0, so the GSM cell with area 12
        // and cell 5 is chosen. The last LTE cell is never reported, and the LTE list stays null.
        Scan scan = scan(lte(false, "262", "01", 1), lte(true, "262", "01", Integer.MAX_VALUE),
                gsm(0, 5), gsm(12, 5), lte(true, "262", "01", 2));

        CellScanResult cell = scan.getGsmCellScanResults().get(0);
        assertEquals(5, cell.getCid().intValue());
        assertEquals(12, cell.getLocationAreaCode().intValue());
        assertNull(scan.getLteCellScanResults());
    }

    @Test
    public void networkCodeZeroIsValid() {
        // A network code of "00" is accepted and reported as 0.
        assertEquals(0, scan(lte(true, "460", "00", 3)).getLteCellScanResults().get(0)
                .getMobileNetworkCode().intValue());
    }

    @Test
    public void invalidCountryCodeFallsBackToOperatorOrIsRejected() {
        // With no network operator set, a cell whose country code is rejected yields no scan at
        // all.
        assertNull(scan(lte(true, "199", "01", 3)));

        // Once an operator string is set, both codes come from it: 310 and 260 replace the cell's
        // "199" and "01".
        shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator("310260");
        CellScanResult cell = scan(lte(true, "199", "01", 3)).getLteCellScanResults().get(0);
        assertEquals(310, cell.getMobileCountryCode().intValue());
        assertEquals(260, cell.getMobileNetworkCode().intValue());
    }

    @Test
    public void refusedCellInfoOnAWorkerThreadGivesNoScanAndTellsTheUser() throws Exception {
        // Any call for cell info throws, as it would when permission is refused at runtime.
        final TelephonyManager refusing = new TelephonyManager(mApp) {
            @Override
            public List<CellInfo> getAllCellInfo() {
                throw new SecurityException("no cell info");
            }
        };
        final Context context = new ContextWrapper(mApp) {
            @Override
            public Context getApplicationContext() {
                // Returning the wrapper itself means that code going through the application
                // context still gets the refusing TelephonyManager.
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                return Context.TELEPHONY_SERVICE.equals(name) ? refusing
                        : super.getSystemService(name);
            }
        };
        final CellDataProvider provider = new CellDataProvider(context,
                new LocationPermissionUseCase(mApp), new TimeProvider());
        // The slot starts non-null, so a null after the join shows that getScan itself returned
        // null.
        final Scan[] scan = {new Scan()};

        // The collector calls getScan on a thread without a looper.
        final Thread worker = new Thread(() -> scan[0] = provider.getScan());
        worker.start();
        worker.join();

        assertNull(scan[0]);
        // The missing-permission toast is posted to the main looper from the worker, so that
        // looper must run before the toast text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mApp.getString(R.string.permission_toast_missing_permission),
                ShadowToast.getTextOfLatestToast());
    }
}
