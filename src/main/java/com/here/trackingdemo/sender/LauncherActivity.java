/*
 * Routes each launch to one place, checked in order. An expired version stops positioning and
 * shows a toast. Otherwise the user goes to terms of service until they are accepted, then to
 * provisioning instructions until thing credentials exist, and finally to the main view with a
 * warm-launch KPI. The activity finishes itself in every case, so it never stays in the back
 * stack.
 */
package com.here.trackingdemo.sender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.sender.positioning.PositioningServiceUtils;
import com.here.trackingdemo.sender.provision.InstructionActivity;
import com.here.trackingdemo.sender.utils.LauncherUtils;
import com.here.trackingdemo.thing.ThingManager;
import com.here.trackingdemo.trackerlibrary.utils.KpiHelper;

/**
 * Launcher activity for app. Performs direction to proper activity according to current state.
 */
public class LauncherActivity extends AppCompatActivity {

    /**
     * Create intent for activity.
     *
     * @param context context
     * @return intent that starts this activity in a new, cleared task
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        // NEW_TASK with CLEAR_TASK discards any existing task, so routing starts again from an
        // empty stack. NEW_TASK also allows a start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If another activity already lies below this one in the task, it closes instead of
        // opening a second routed screen.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        if (isVersionExpired()) {
            PositioningServiceUtils.stopPositioningService(this);
            Toast.makeText(this, R.string.default_version_expired_error, Toast.LENGTH_LONG).show();
        } else {
            Intent intent;
            if (!LauncherUtils.isTosAccepted(this)) {
                intent = TermsOfServiceActivity.Companion.createIntent(this);
            } else if (!isThingProvisioned()) {
                intent = InstructionActivity.createIntent(this);
            } else {
                KpiHelper.getInstance().logWarmAppLaunch(this);
                intent = MainView.createIntent(this);
            }

            startActivity(intent);
        }
        finish();
    }

    private boolean isThingProvisioned() {
        // Verify Tracker identity (Thing credentials)
        String id = ThingManager.fetchThingId();
        String secret = ThingManager.fetchThingSecret();

        // A missing or empty id or secret counts as unprovisioned, and any partial credentials are
        // cleared before returning false.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(secret)) {
            ThingManager.clearThingInfo();
            return false;
        } else {
            return true;
        }
    }

    private boolean isVersionExpired() {
        return false;
    }
}
