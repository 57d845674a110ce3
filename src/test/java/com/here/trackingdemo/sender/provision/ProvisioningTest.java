/*
 * Tests the sender's two provisioning screens against the cloud from Host.start().
 * ProvisionActivity reads the id and secret from a scanned QR code, and EnterCredentialsActivity
 * takes them typed and confirmed with Done. Each test adds a fresh device, marks the connection
 * online and optionally claims the device. It then drives the real activity and checks what
 * ThingManager stored, which screen was started next and which toast appeared. Scans are injected
 * as decode-succeeded messages to the barcode view's private result handler. await idles the main
 * looper in 20 ms rounds while background work finishes.
 */
package com.here.trackingdemo.sender.provision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.stubs.TrackingCloudStub;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Provisioning by QR code and by entered credentials in the real app, against the tracking cloud
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {

    /**
     * The secret that the cloud gets for every device; every valid QR code and typed pair uses it.
     */
    private static final String SECRET = "s3cret";
    private static TrackingCloudStub sCloud;

    private final Application mApp = RuntimeEnvironment.getApplication();
    private String mThingId;
    private String mTrackingId;

    @BeforeClass
    public static void host() throws Exception {
        sCloud = Host.start();
    }

    @Before
    public void setUp() {
        mThingId = UUID.randomUUID().toString();
        // addDevice returns the tracking id that the cloud assigns, and provisioning is expected
        // to store it.
        mTrackingId = sCloud.addDevice(mThingId, SECRET);
        // Online by default; the offline tests switch it off before the screen is built.
        setInternet(true);
    }

    @After
    public void tearDown() {
        // Listeners left by earlier screens would still get events, and
        // eachRefreshFailureFromThingManagerIsShown calls every registered listener.
        ThingManager.getThingEventListeners().clear();
        ThingPersistentStorage.reset();
    }

    /** The device's connectivity as the screens read it. */
    private void setInternet(boolean online) {
        final ConnectivityManager manager = mApp.getSystemService(ConnectivityManager.class);
        // The capabilities start empty and gain INTERNET only when online, so offline still has an
        // active network, but one without internet.
        final NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds, while the app's background work goes on. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock limit; the condition is checked after each idle, so one that
        // already holds returns after a single round.
        final long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("timed out");
    }

    private Intent nextScreen() {
        // Each call takes the next recorded activity start, so two calls in a row return different
        // intents or null.
        return shadowOf(mApp).getNextStartedActivity();
    }

    private static String toast() {
        // Idles first, so a toast posted from a callback is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    // QR code

    private ActivityController<ProvisionActivity> scanScreen(boolean cameraAllowed) {
        // Without this grant the screen shows the camera permission dialog.
        if (cameraAllowed) {
            shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        }
        final ActivityController<ProvisionActivity> controller =
                Robolectric.buildActivity(ProvisionActivity.class).setup();
        // The first recorded start is a permission request whether or not the camera is allowed;
        // taking it here means that nextScreen later returns the screen after it.
        final Intent permissionRequest = nextScreen();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, permissionRequest.getAction());
        return controller;
    }

    /** Hands a decoded text to the screen's barcode view, as the camera's decoder does. */
    private static void scan(Activity screen, String text) throws ReflectiveOperationException {
        // The private resultHandler of BarcodeView is read by reflection; a zxing_decode_succeeded
        // message that carries a QR_CODE result stands in for a decode from the camera.
        final Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(screen.findViewById(R.id.barcode_reader)),
                com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null))
                .sendToTarget();
        // Delivers the message, and any work it posts, on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String qrCode() {
        // JSON with the id and secret of this test's device.
        return "{\"id\":\"" + mThingId + "\",\"secret\":\"" + SECRET + "\"}";
    }

    @Test
    public void scannedCodeProvisionsAndOpensMainScreen() throws Exception {
        // Claimed beforehand, so provisioning ends with the device registered.
        sCloud.claim(mThingId);
        final ProvisionActivity screen = scanScreen(true).get();

        scan(screen, qrCode());
        // The screen finishes once provisioning has succeeded.
        await(screen::isFinishing);

        assertEquals(mThingId, ThingManager.fetchThingId());
        assertEquals(SECRET, ThingManager.fetchThingSecret());
        assertTrue(ThingManager.isThingRegistered());
        assertEquals(mTrackingId, ThingManager.fetchTrackingId());
        assertEquals(MainView.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void cameraPermissionIsAskedWithDialogAndScanningWaitsForIt() throws Exception {
        final ActivityController<ProvisionActivity> controller = scanScreen(false);
        final ProvisionActivity screen = controller.get();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.permission_dialog_camera_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // A scan before the permission is granted must store nothing.
        scan(screen, qrCode());
        assertNull(ThingManager.fetchThingId());

        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming makes the screen look at the permission again; the dialog closes
        // and scanning starts.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
        scan(screen, qrCode());
        assertEquals(mThingId, ThingManager.fetchThingId());
    }

    @Test
    public void scanningStopsWhilePaused() throws Exception {
        final ActivityController<ProvisionActivity> controller = scanScreen(true);

        controller.pause();
        // A paused screen ignores a scan.
        scan(controller.get(), qrCode());

        assertNull(ThingManager.fetchThingId());
    }

    @Test
    public void textThatIsNoCredentialsShowsErrorAndScanningGoesOn() throws Exception {
        final ProvisionActivity screen = scanScreen(true).get();

        // Text that is not credentials gives the error toast, and a later valid scan still
        // provisions.
        scan(screen, "https://example.com");
        assertEquals(screen.getString(R.string.provision_error), toast());
        assertNull(ThingManager.fetchThingId());

        scan(screen, qrCode());
        assertEquals(mThingId, ThingManager.fetchThingId());
    }

    @Test
    public void scanWithoutInternetShowsInternetError() throws Exception {
        setInternet(false);
        final ProvisionActivity screen = scanScreen(true).get();

        scan(screen, qrCode());

        assertEquals(screen.getString(R.string.provision_error_internet), toast());
        assertNull(ThingManager.fetchThingId());
    }

    // Entered credentials

    private ActivityController<EnterCredentialsActivity> credentialsScreen() {
        final ActivityController<EnterCredentialsActivity> controller =
                Robolectric.buildActivity(EnterCredentialsActivity.class).setup();
        // Settles the work that setup posted, such as the toolbar menu.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Menu menu(AppCompatActivity screen) {
        // Done is on the toolbar's menu, not on the activity's options menu.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    }

    private static void type(Activity screen, String id, String secret) {
        ((EditText) screen.findViewById(R.id.enter_device_id)).setText(id);
        ((EditText) screen.findViewById(R.id.enter_device_secret)).setText(secret);
    }

    /** Types the pair, taps Done and waits for the answer. */
    private void enter(EnterCredentialsActivity screen, String id, String secret)
            throws InterruptedException {
        type(screen, id, secret);
        // performIdentifierAction is asserted true: Done must be enabled and handled for these
        // values.
        assertTrue(menu(screen).performIdentifierAction(R.id.action_setup_done, 0));
        // Waits for either outcome; peekNextStartedActivity leaves the start in place for
        // nextScreen.
        await(() -> shadowOf(mApp).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void enteredCredentialsRegisterAndOpenMainScreen() throws Exception {
        sCloud.claim(mThingId);
        final EnterCredentialsActivity screen = credentialsScreen().get();

        enter(screen, mThingId, SECRET);

        assertEquals(MainView.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(mThingId, ThingManager.fetchThingId());
        assertTrue(ThingManager.isThingRegistered());
        // The tracking id arrives later than the screen change, so it is waited for.
        await(() -> mTrackingId.equals(ThingManager.fetchTrackingId()));
    }

    @Test
    public void doneIsEnabledOnlyForUuidAndSecret() {
        final EnterCredentialsActivity screen = credentialsScreen().get();
        final Menu menu = menu(screen);

        // Done is enabled only for a UUID id together with a secret that is not blank; " " counts
        // as blank.
        assertFalse(menu.findItem(R.id.action_setup_done).isEnabled());
        type(screen, "not-a-uuid", SECRET);
        assertFalse(menu.findItem(R.id.action_setup_done).isEnabled());
        assertFalse(menu.performIdentifierAction(R.id.action_setup_done, 0));
        type(screen, mThingId, " ");
        assertFalse(menu.findItem(R.id.action_setup_done).isEnabled());
        type(screen, mThingId, SECRET);
        assertTrue(menu.findItem(R.id.action_setup_done).isEnabled());

        type(screen, "not-a-uuid", SECRET);
        ((EditText) screen.findViewById(R.id.enter_device_secret))
                .onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(screen.getString(R.string.setup_manual_error_message), toast());
        assertNull(ThingManager.fetchThingId());
    }

    @Test
    public void unclaimedDeviceOpensMainScreen() throws Exception {
        final EnterCredentialsActivity screen = credentialsScreen().get();

        enter(screen, mThingId, SECRET);

        assertEquals(MainView.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(mThingId, ThingManager.fetchThingId());
        // An unclaimed device still opens the main screen, but it stays unregistered.
        assertFalse(ThingManager.isThingRegistered());
    }

    @Test
    public void refusedCredentialsAreClearedAndTheReasonShownCentred() throws Exception {
        sCloud.claim(mThingId);
        final EnterCredentialsActivity screen = credentialsScreen().get();

        // A wrong secret for a claimed device is refused by the cloud.
        enter(screen, mThingId, "wrong secret");

        assertEquals(screen.getString(
                com.here.trackingdemo.network.R.string.token_refresh_failed_invalid_signature),
                toast());
        // The reason is shown in a toast centred on the screen.
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertNull(ThingManager.fetchThingId());
        assertNull(nextScreen());
    }

    @Test
    public void eachRefreshFailureFromThingManagerIsShown() {
        final EnterCredentialsActivity screen = credentialsScreen().get();
        final int[] messages = {
                com.here.trackingdemo.network.R.string.token_refresh_failed_generic,
                com.here.trackingdemo.network.R.string.token_refresh_failed_bad_credentials,
                com.here.trackingdemo.network.R.string.token_refresh_failed_invalid_signature,
                com.here.trackingdemo.network.R.string.token_refresh_failed_internal_error,
                com.here.trackingdemo.network.R.string.token_refresh_failed_invalid_thing_token};
        for (int message : messages) {
            // The credentials are stored again each round, because every failure must clear them.
            ThingManager.storeThingCredentials(
                    new Thing(mThingId, SECRET));
            // A failed TOKEN_REFRESHED event with each message id goes straight to every
            // registered listener, the screen's included.
            for (Object listener : ThingManager.getThingEventListeners()) {
                ((ThingManager.ThingEventListener) listener).onNewEvent(
                        new ThingEvent(ThingEvent.Type.TOKEN_REFRESHED, false, message));
            }
            assertEquals(screen.getString(message), toast());
            assertNull(ThingManager.fetchThingId());
        }
    }

    @Test
    public void withoutInternetTheInternetErrorComesFirst() throws Exception {
        sCloud.claim(mThingId);
        setInternet(false);
        final EnterCredentialsActivity screen = credentialsScreen().get();

        enter(screen, mThingId, "wrong secret");

        // Offline, the internet message is shown instead of the wrong-secret one.
        assertEquals(screen.getString(R.string.setup_manual_error_message_no_internet), toast());
    }

    @Test
    public void closeLeavesTheScreen() {
        final EnterCredentialsActivity screen = credentialsScreen().get();

        // Home (up) finishes the screen without starting another.
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));

        assertTrue(screen.isFinishing());
        assertNull(nextScreen());
    }
}
