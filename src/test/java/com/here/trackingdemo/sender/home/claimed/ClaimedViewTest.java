/*
 * Checks the claimed screen. It shows the thing's id, name and update intervals, and its switch
 * starts and stops PositioningDataService. It also covers the permission dialog when nothing is
 * granted and the first-visit warning followed by the GPS dialog. The GPS provider is toggled on
 * the shadow LocationManager before launch, and dialog text is read from the latest shown dialog.
 */
package com.here.trackingdemo.sender.home.claimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.HomeApp;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.positioning.PositioningDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClaimedViewTest extends HomeApp {

    /**
     * Whether the screen asks to open the location settings depends on this provider state.
     */
    private void gps(boolean on) {
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static String shownDialogText(int id) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; null then means nothing is showing, rather
        // than stale text.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : null;
    }

    private static String text(MainView main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The claimed screen with GPS on, past the first-visit warning. */
    private MainView claimedScreen() {
        // With GPS on, the only dialog after launch is the first-visit warning, dismissed here.
        // The service record is then cleared, so the tests see only starts and stops caused by the
        // switch.
        gps(true);
        claim();
        final MainView main = launch().get();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        clearServices();
        return main;
    }

    @Test
    public void switchStartsAndStopsServiceAndScreenShowsThing() {
        grantPermissions();
        final MainView main = claimedScreen();
        assertEquals(mThingId, text(main, R.id.thing_id));
        assertEquals(mApp.getString(R.string.settings_default_name), text(main, R.id.thing_name));
        // Intervals of 1 min and 15 min as rendered for the default settings.
        assertEquals("Checked every 1 min, sent every 15 min", text(main, R.id.thing_location_updates));

        final SwitchCompat serviceSwitch = main.findViewById(R.id.service_switch);
        // With permissions granted, one click checks the switch, updates its label and starts the
        // service; a second click stops it.
        serviceSwitch.performClick();
        assertTrue(serviceSwitch.isChecked());
        assertEquals(mApp.getString(R.string.default_summary_on), text(main, R.id.service_switch_label));
        assertEquals(PositioningDataService.class.getName(), nextStartedService());

        serviceSwitch.performClick();
        assertFalse(serviceSwitch.isChecked());
        assertEquals(PositioningDataService.class.getName(),
                shadowOf(mApp).getNextStoppedService().getComponent().getClassName());

        // Tapping the id row copies the id. Idling lets the toast post before it is checked.
        main.findViewById(R.id.thing_id_container).performClick();
        idle();
        assertThingIdCopied();
    }

    @Test
    public void switchWithoutPermissionsShowsPermissionDialogAndStaysOff() {
        // No permissions are granted here, so the click must leave the switch unchecked, start no
        // service and show the permission dialog.
        final MainView main = claimedScreen();

        final SwitchCompat serviceSwitch = main.findViewById(R.id.service_switch);
        serviceSwitch.performClick();
        assertFalse(serviceSwitch.isChecked());
        assertNull(nextStartedService());
        // The title view of an AppCompat alert dialog.
        assertEquals(mApp.getString(R.string.permission_dialog_default_title),
                shownDialogText(androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void warningShownOnceThenGpsDialogWhenGpsOff() {
        gps(false);
        claim();
        launch();
        // On a first visit with GPS off, the warning comes first. Dismissing it brings up the GPS
        // settings dialog.
        assertEquals(mApp.getString(R.string.warning_dialog_message),
                shownDialogText(android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(mApp.getString(R.string.settings_alert_message),
                shownDialogText(android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        // The next visit goes straight to the GPS dialog.
        launch();
        assertEquals(mApp.getString(R.string.settings_alert_message),
                shownDialogText(android.R.id.message));
    }
}
