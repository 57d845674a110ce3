/*
 * Runs ThingManager, TelemetrySender and AliasesFetcher under Robolectric against the
 * TrackingCloudStub that Host starts once for the whole class. Each test registers a fresh device
 * id with its own tracking id on that host, stores credentials, then drives a token refresh, a
 * tracking id lookup, a telemetry upload or an alias fetch. Results are checked three ways:
 * ThingManager's return values, the host's token counter and stored samples, and the event strings
 * the listener collects once the main looper has been drained. tearDown resets persistent thing
 * storage so that credentials and tokens do not carry over to the next test.
 */
package com.here.trackingdemo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.here.trackingdemo.common.IotDeviceCloudEnvironment;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.Thing;
import com.here.trackingdemo.network.models.responses.ThingToken;
import com.here.trackingdemo.network.retrofit.RetrofitApiClient;
import com.here.trackingdemo.network.retrofit.authenticators.ThingTokenAuthenticator;
import com.here.trackingdemo.network.retrofit.interceptors.SenderInterceptor;
import com.here.trackingdemo.stubs.Host;
import com.here.trackingdemo.stubs.TrackingCloudStub;
import com.here.trackingdemo.thing.ThingEvent;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.thing.ThingPersistentStorage;
import com.here.trackingdemo.trackerlibrary.positioning.AliasesFetcher;
import com.here.trackingdemo.trackerlibrary.positioning.PositioningPreferences;
import com.here.trackingdemo.trackerlibrary.positioning.TelemetrySender;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.GetAliasesUseCase;
import com.here.trackingdemo.trackerlibrary.positioning.usecase.SendTelemetryUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.KpiUseCase;
import com.here.trackingdemo.trackerlibrary.usecase.NotificationUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * The app's ThingManager, TelemetrySender and AliasesFetcher against the tracking cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingCloudTest {

    /**
     * Registered for every device in setUp; a test that passes a different value to provision gets
     * a failed signature check.
     */
    private static final String SECRET = "s3cret/+&";
    /**
     * Shared by all tests, since one host serves the whole class.
     */
    private static TrackingCloudStub sCloud;

    private final List<String> mEvents = new ArrayList<>();
    /**
     * Records each event as type, success flag and message resource separated by spaces, the same
     * form event() builds, so tests compare plain strings.
     */
    private final ThingManager.ThingEventListener mListener = event -> mEvents.add(
            event.getType() + " " + event.succeeded() + " " + event.getMessageResource());
    private String mThingId;
    private String mTrackingId;

    @BeforeClass
    public static void startHost() throws IOException {
        // The client the application builds at its start reads the stand-in's base URL.
        sCloud = Host.start();
    }

    @Before
    public void setUp() {
        // A random id per test keeps each test's devices, claims and samples apart from the others
        // on the shared host.
        mThingId = UUID.randomUUID().toString();
        mTrackingId = sCloud.addDevice(mThingId, SECRET);
        // Listeners are registered through a static ThingManager call, so this one is removed in
        // tearDown to keep its events out of later tests.
        ThingManager.addThingEventListener(mListener);
    }

    @After
    public void tearDown() {
        ThingManager.removeThingEventListener(mListener);
        // Clears stored credentials and token so the next test starts unprovisioned, which
        // refreshWithoutStoredCredentialsFailsWithoutThrowing relies on.
        ThingPersistentStorage.reset();
    }

    /**
     * When claimed is true the device is claimed on the host first; the id and the given secret
     * are then stored on the client either way.
     */
    private void provision(boolean claimed, String secret) {
        if (claimed) {
            sCloud.claim(mThingId);
        }
        ThingManager.storeThingCredentials(new Thing(mThingId, secret));
    }

    private List<String> events() {
        // Runs every task waiting on the main looper before the list is read, so events delivered
        // through it are included.
        shadowOf(Looper.getMainLooper()).idle();
        return mEvents;
    }

    /**
     * Builds the string mListener records; for example, a successful registration with no message
     * gives "REGISTERED_TO_OWNER true 0".
     */
    private static String event(ThingEvent.Type type, boolean succeeded, int message) {
        return type + " " + succeeded + " " + message;
    }

    private static PositioningPreferences preferences() {
        final Application app = RuntimeEnvironment.getApplication();
        // Backed by the application's default shared preferences.
        return new PositioningPreferences(app, PreferenceManager.getDefaultSharedPreferences(app));
    }

    private static TelemetrySender telemetrySender(PositioningPreferences preferences) {
        final Application app = RuntimeEnvironment.getApplication();
        // Real use cases over the test application; the preferences passed in are where the sample
        // rate checked by samplesArriveAndDesiredRateLandsInPreferences ends up.
        return new TelemetrySender(new SendTelemetryUseCase(), new NotificationUseCase(app),
                new KpiUseCase(app), preferences);
    }

    @Test
    public void claimedDeviceGetsTokenAndIsRegistered() {
        provision(true, SECRET);

        assertTrue(ThingManager.refreshToken());
        assertTrue(ThingManager.isThingRegistered());
        assertFalse(ThingManager.isThingTokenExpired());
        assertTrue(events().contains(event(ThingEvent.Type.REGISTERED_TO_OWNER, true, 0)));
    }

    @Test
    public void unclaimedDeviceGetsNotClaimedMessage() {
        provision(false, SECRET);

        assertFalse(ThingManager.refreshToken());
        assertFalse(ThingManager.isThingRegistered());
        assertTrue(events().contains(event(ThingEvent.Type.TOKEN_REFRESHED, false,
                R.string.token_refresh_failed_not_claimed)));
    }

    @Test
    public void wrongSecretGetsBadSignatureMessage() {
        provision(true, "not the secret");

        assertFalse(ThingManager.refreshToken());
        assertTrue(events().contains(event(ThingEvent.Type.TOKEN_REFRESHED, false,
                R.string.token_refresh_failed_invalid_signature)));
    }

    @Test
    public void refreshWithoutStoredCredentialsFailsWithoutThrowing() {
        assertFalse(ThingManager.refreshToken());
        assertTrue(events().contains(event(ThingEvent.Type.TOKEN_REFRESHED, false,
                R.string.token_refresh_failed_generic)));
    }

    @Test
    public void trackingIdWithoutStoredTokenAsksForNoSecondToken() {
        provision(true, "not the secret");
        assertFalse(ThingManager.refreshToken());
        final int tokenRequests = sCloud.tokenRequests();

        assertFalse(ThingManager.getTrackingId());
        assertEquals(tokenRequests + 1, sCloud.tokenRequests());
        assertEquals(1, Collections.frequency(events(), event(ThingEvent.Type.TOKEN_REFRESHED,
                false, R.string.token_refresh_failed_invalid_signature)));
    }

    @Test
    public void trackingIdAskedBeforeTheTokenIsStoredIsStored() {
        // Provisioning asks for the tracking id while the token refresh still runs.
        provision(true, SECRET);

        // No explicit refresh comes before this call, yet it returns true and the stored id equals
        // the one the host assigned in setUp.
        assertTrue(ThingManager.getTrackingId());
        assertEquals(mTrackingId, ThingManager.fetchTrackingId());
    }

    @Test
    public void skewedClockReportsTimeNotSyncedAndKeepsToken() {
        provision(true, SECRET);
        assertTrue(ThingManager.refreshToken());
        final String token = ThingManager.fetchThingToken();
        final SenderInterceptor.Clock hourBehind = new SenderInterceptor.Clock() {
            @Override
            public long currentTimeMillis() {
                // 3600_000 ms is one hour.
                return System.currentTimeMillis() - 3600_000;
            }
        };
        // Reinitialises ApiClientWrapper with a client whose SenderInterceptor reads the skewed
        // clock, so the next refresh sends that time.
        ApiClientWrapper.initialize(new RetrofitApiClient(IotDeviceCloudEnvironment.PRODUCTION,
                new SenderInterceptor(new Random(), hourBehind), new ThingTokenAuthenticator(),
                false));

        assertFalse(ThingManager.refreshToken());
        assertFalse(ThingManager.isThingTimeSynced());
        assertEquals(token, ThingManager.fetchThingToken());
        assertTrue(events().contains(event(ThingEvent.Type.SYNCED_WITH_SERVER_TIME, false, 0)));
    }

    @Test
    public void trackingIdIsStored() {
        provision(true, SECRET);
        assertTrue(ThingManager.refreshToken());

        assertTrue(ThingManager.getTrackingId());
        assertEquals(mTrackingId, ThingManager.fetchTrackingId());
    }

    @Test
    public void samplesArriveAndDesiredRateLandsInPreferences() {
        provision(true, SECRET);
        assertTrue(ThingManager.refreshToken());
        sCloud.setDesired(mThingId, "{\"system\":{\"rate\":{\"sampleMs\":120000}}}");
        final PositioningPreferences preferences = preferences();

        telemetrySender(preferences).sendTelemetry(RuntimeEnvironment.getApplication(),
                Arrays.asList(new SampleData(2000L, null, null, null),
                        new SampleData(1000L, null, null, null)), null, null);

        final List<Long> timestamps = new ArrayList<>();
        for (JsonObject sample : sCloud.samples(mThingId)) {
            timestamps.add(sample.get("timestamp").getAsLong());
        }
        assertEquals(Arrays.asList(2000L, 1000L), timestamps);
        assertEquals(120, preferences.getCheckIntervalInSec());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        provision(true, SECRET);
        assertTrue(ThingManager.refreshToken());
        final String expiredToken = ThingManager.fetchThingToken();
        sCloud.expireTokens(mThingId);

        telemetrySender(preferences()).sendTelemetry(RuntimeEnvironment.getApplication(),
                Arrays.asList(new SampleData(1000L, null, null, null)), null, null);

        assertEquals(1, sCloud.samples(mThingId).size());
        assertTrue(ThingManager.isThingRegistered());
        assertNotEquals(expiredToken, ThingManager.fetchThingToken());
    }

    @Test
    public void forbiddenTelemetryClearsRegistration() {
        provision(true, SECRET);
        // Stored directly, bypassing refresh, with a random access token and expiresIn set to
        // 3600.
        final ThingToken unknownToken = new ThingToken();
        unknownToken.setAccessToken(UUID.randomUUID().toString());
        unknownToken.setExpiresIn(3600L);
        ThingManager.storeThingToken(unknownToken);

        telemetrySender(preferences()).sendTelemetry(RuntimeEnvironment.getApplication(),
                Arrays.asList(new SampleData(1000L, null, null, null)), null, null);

        assertFalse(ThingManager.isThingRegistered());
        assertTrue(events().contains(event(ThingEvent.Type.REGISTERED_TO_OWNER, false, 0)));
        assertTrue(sCloud.samples(mThingId).isEmpty());
    }

    @Test
    public void aliasArrivesAsThingName() throws InterruptedException {
        provision(true, SECRET);
        assertTrue(ThingManager.refreshToken());
        assertTrue(ThingManager.getTrackingId());
        sCloud.setAlias(mThingId, "name", "Truck 7");
        final PositioningPreferences preferences = preferences();
        final AliasesFetcher fetcher = new AliasesFetcher(new Handler(Looper.getMainLooper()),
                new GetAliasesUseCase(), preferences);

        fetcher.getThingAliasesName();
        // The answer arrives asynchronously.
        final long deadline = System.currentTimeMillis() + 5000;
        // Polls for at most 5000 ms, running main-looper tasks between 20 ms sleeps so that work
        // posted to the main-looper Handler can run.
        while (!"Truck 7".equals(preferences.getThingName())
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Stops the fetcher before asserting, whether or not the name arrived in time.
        fetcher.onDestroy();

        assertEquals("Truck 7", preferences.getThingName());
    }
}
