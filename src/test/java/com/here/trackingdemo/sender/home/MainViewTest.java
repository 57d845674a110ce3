/*
 * Checks how MainView chooses and swaps its claimed and unclaimed fragments, its overflow menu,
 * and its clock-out-of-sync dialog. HomeApp supplies a provisioned device, claim() registers it on
 * the cloud stub, and launch() goes through the launcher. Clock skew comes from re-initialising
 * ApiClientWrapper with a client whose SenderInterceptor clock is optionally an hour behind, then
 * refreshing the token. The dialog's presence is read by its fragment tag.
 */
package com.here.trackingdemo.sender.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.here.trackingdemo.common.IotDeviceCloudEnvironment;
import com.here.trackingdemo.network.ApiClientWrapper;
import com.here.trackingdemo.network.retrofit.RetrofitApiClient;
import com.here.trackingdemo.network.retrofit.authenticators.ThingTokenAuthenticator;
import com.here.trackingdemo.network.retrofit.interceptors.SenderInterceptor;
import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.about.view.AboutActivity;
import com.here.trackingdemo.sender.home.claimed.ClaimedView;
import com.here.trackingdemo.sender.home.unclaimed.UnclaimedView;
import com.here.trackingdemo.sender.positioning.PositioningDataService;
import com.here.trackingdemo.sender.settings.DebugSettingsActivity;
import com.here.trackingdemo.thing.ThingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest extends HomeApp {

    /**
     * True when a fragment with the tag is attached, whether or not it is visible.
     */
    private static boolean shows(MainView main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Returns null once the dialog fragment has been removed, which the tests treat as the dialog
     * being closed.
     */
    private static DialogFragment timeDialog(MainView main) {
        return (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(TimeNotSyncedDialogFragment.TAG);
    }

    /** The app asks the cloud for a token with the device's clock an hour off, or right. */
    private static void refreshTokenWithClockOff(final boolean off) {
        // Replaces the API client for the PRODUCTION environment. Later calls in the test use this
        // client until it is replaced again.
        ApiClientWrapper.initialize(new RetrofitApiClient(IotDeviceCloudEnvironment.PRODUCTION,
                new SenderInterceptor(new Random(), new SenderInterceptor.Clock() {
                    @Override
                    public long currentTimeMillis() {
                        // With off true the clock reads 3,600,000 ms behind, one hour. For
                        // example, 10:00 real time reads as 09:00.
                        return System.currentTimeMillis() - (off ? 3600_000 : 0);
                    }
                }), new ThingTokenAuthenticator(), false));
        ThingManager.refreshToken();
        // Runs queued main-looper work so MainView has received the token result before the
        // assertions.
        idle();
    }

    @Test
    public void showsClaimedStateWhenTokenStored() {
        // Claiming before launch means the token is already stored when MainView is created, so it
        // opens claimed.
        claim();
        final MainView main = launch().get();
        assertTrue(shows(main, ClaimedView.TAG));
        assertFalse(shows(main, UnclaimedView.TAG));
    }

    @Test
    public void switchesStateOnRegistrationEvents() {
        final MainView main = launch().get();
        assertTrue(shows(main, UnclaimedView.TAG));

        // Claiming while the screen is shown must swap the fragments. Clearing local registration
        // must swap them back once the looper has run.
        claim();
        assertTrue(shows(main, ClaimedView.TAG));
        assertFalse(shows(main, UnclaimedView.TAG));

        ThingManager.clearLocalRegistrationStatusAndSendEvent();
        idle();
        assertTrue(shows(main, UnclaimedView.TAG));
        assertFalse(shows(main, ClaimedView.TAG));
    }

    @Test
    public void overflowMenuOpensAboutAndDebugSettings() {
        final MainView main = launch().get();
        // The menu is filled by calling onCreateOptionsMenu directly, so the item ids come from
        // the app's own menu.
        final RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);

        shadowOf(main).clickMenuItem(menu.findItem(R.id.about).getItemId());
        assertEquals(AboutActivity.class.getName(),
                shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(menu.findItem(R.id.debug_settings).getItemId());
        assertEquals(DebugSettingsActivity.class.getName(),
                shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timeDialogOpensWhenOutOfSyncAndClosesWhenInSync() {
        claim();
        final MainView main = launch().get();
        assertNull(timeDialog(main));

        refreshTokenWithClockOff(true);
        // A token refresh with the skewed clock must show the dialog, and a refresh with the right
        // clock must remove it.
        assertTrue(timeDialog(main).getDialog().isShowing());

        refreshTokenWithClockOff(false);
        assertNull(timeDialog(main));
    }

    @Test
    public void leaveClosesTheApp() {
        claim();
        final MainView main = launch().get();
        refreshTokenWithClockOff(true);

        // The leave button inside the dialog finishes MainView itself.
        timeDialog(main).getDialog().findViewById(R.id.leave).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsOpensDateSettingsAndReturnRestoresStateAndRestartsService() {
        // Permissions let the switch start the service, and the first-visit dialog is dismissed
        // first. Switching the service on means the recreation below has a running service to
        // restart.
        grantPermissions();
        claim();
        final ActivityController<MainView> controller = launch();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        controller.get().findViewById(R.id.service_switch).performClick();
        refreshTokenWithClockOff(true);

        timeDialog(controller.get()).getDialog().findViewById(R.id.go_to_settings).performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS,
                shadowOf(mApp).getNextStartedActivity().getAction());
        // The screen is recreated while the user is away; the state it saved brings it back.
        final int dialogs = ShadowDialog.getShownDialogs().size();
        // Drops earlier service starts and stops, so only those caused by recreation are seen.
        clearServices();
        // Destroys and rebuilds the activity through its saved instance state.
        controller.recreate();
        idle();

        final MainView main = controller.get();
        assertNull(timeDialog(main));
        // Recreation must stop PositioningDataService once and start it again once.
        assertEquals(PositioningDataService.class.getName(),
                shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
        assertEquals(PositioningDataService.class.getName(), nextStartedService());
        // The restored claimed screen stays and shows no first-visit dialog again.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shows(main, ClaimedView.TAG));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
