package com.here.trackingdemo.sender.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.LauncherActivity;
import com.here.trackingdemo.sender.utils.LauncherUtils;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.stubs.TrackingCloudStub;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * The app as a user has it after provisioning: terms accepted and the thing's credentials stored
 * through ThingManager; the main screen is reached through the launcher.
 */
public abstract class HomeApp {
    /**
     * Registered with the cloud stub and stored in the app, so both sides hold the same secret.
     */
    protected static final String SECRET = "s3cret";
    protected static TrackingCloudStub sCloud;
    protected Application mApp;
    protected String mThingId;

    @BeforeClass
    public static void host() throws Exception {
        // Static because the host starts once per class, and every subclass's tests share this
        // stub.
        sCloud = Host.start();
    }

    @Before
    public void provision() {
        mApp = RuntimeEnvironment.getApplication();
        // A fresh random id per test keeps devices added to the shared stub from colliding.
        mThingId = UUID.randomUUID().toString();
        // The device is added to the cloud before the app stores its credentials.
        sCloud.addDevice(mThingId, SECRET);
        LauncherUtils.setTosAcceptedToTrue(mApp);
        ThingManager.storeThingCredentials(new Thing(mThingId, SECRET));
    }

    @After
    public void forget() {
        // The screens of this test stay resumed; their presenters must not hear the next test.
        ThingManager.getThingEventListeners().clear();
        // Also wipes stored credentials, so a later test does not start out provisioned.
        ThingPersistentStorage.reset();
    }

    /** Claims the device on the cloud and lets the app fetch its token. */
    protected void claim() {
        sCloud.claim(mThingId);
        // Claiming on the cloud alone changes nothing in the app until its token is refreshed.
        // idle then runs the work posted to the main looper.
        ThingManager.refreshToken();
        idle();
    }

    /** The user allows every permission the app requests. */
    protected void grantPermissions() {
        try {
            // Grants exactly the permissions the manifest requests. The app's own package always
            // resolves, so the lookup failure is turned into an assertion error.
            shadowOf(mApp).grantPermissions(mApp.getPackageManager().getPackageInfo(
                    mApp.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ActivityController<MainView> launch() {
        Robolectric.buildActivity(LauncherActivity.class,
                mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup();
        final Intent next = shadowOf(mApp).getNextStartedActivity();
        // Fails here if provisioning did not take, rather than later in the test.
        assertEquals(MainView.class.getName(), next.getComponent().getClassName());
        final ActivityController<MainView> main = Robolectric.buildActivity(MainView.class, next).setup();
        // Lets posted fragment transactions and callbacks run before tests inspect the screen.
        idle();
        return main;
    }

    protected void clearServices() {
        // Started services are cleared in one call, but stopped ones can only be drained by
        // polling until null.
        shadowOf(mApp).clearStartedServices();
        while (shadowOf(mApp).getNextStoppedService() != null) {
            // drained
        }
    }

    /** The component of the next service the app started, or null. */
    protected String nextStartedService() {
        final Intent intent = shadowOf(mApp).getNextStartedService();
        // Null means no service was started since the queue was last read or cleared.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The thing id is on the clipboard and the copied message shows. */
    protected void assertThingIdCopied() {
        // Reads the first item of the primary clip, which throws if nothing was copied.
        assertEquals(mThingId, ((ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(mApp.getString(R.string.settings_thing_id_copied_to_clipboard),
                ShadowToast.getTextOfLatestToast());
    }
}
