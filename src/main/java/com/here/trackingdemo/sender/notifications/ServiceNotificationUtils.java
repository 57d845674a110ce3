/*
 * Builds and removes the app's ongoing status notification and composes its text.
 * createServiceNotificationWithMessage fills a Notification.Builder on channel CHANNEL_ID, with
 * the app name as title and the given message as text. It also registers that low-importance
 * channel and deletes the older one before returning. getServiceNotificationMessage turns a send
 * interval in seconds into a message in the largest whole unit, or a waiting message while
 * ThingManager.isThingRegistered is false. removeNotification cancels what is shown under
 * NOTIFICATION_ID.
 */
package com.here.trackingdemo.sender.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import com.here.trackingdemo.sender.R;
import com.here.trackingdemo.sender.home.MainView;
import com.here.trackingdemo.thing.ThingManager;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.content.ContextCompat;

/**
 * Utility class for creating service notification.
 */
public final class ServiceNotificationUtils {
    private static final String CHANNEL_ID_OLD = "HERE_TRACKER_CHANNEL_ID";
    private static final String CHANNEL_ID = "HERE_TRACKER_CHANNEL_ID_NEW";
    private static final String CHANNEL_NAME = "Asset Monitor";
    /**
     * removeNotification cancels by this id, so it only clears a notification that was posted
     * under the same id.
     */
    public static final int NOTIFICATION_ID = 999;
    static final int SECONDS_PER_MINUTE = 60;
    /**
     * An hour is 60 × 60 = 3600 seconds and a day is 24 × 3600 = 86400 seconds; these values bound
     * the unit branches of getServiceNotificationMessage.
     */
    static final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;

    private ServiceNotificationUtils() {
    }

    public static Notification createServiceNotificationWithMessage(Context context, String message) {
        Intent intent = new Intent(context, MainView.class);
        // NEW_TASK lets a non-activity context start MainView, and CLEAR_TASK removes any
        // activities already in that task so that MainView becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with an equal intent resolves to the same PendingIntent on repeated
        // builds. FLAG_IMMUTABLE is needed because Android 12 and later reject PendingIntents that
        // have no mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // decodeResource returns null when the resource cannot be decoded as a bitmap, and the
        // large-icon branch below handles that by setting no large icon.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        ArrayList<Object> actions = new ArrayList<>();
        ArrayList<Object> wearableActions = new ArrayList<>();
        ArrayList<Object> carActions = new ArrayList<>();

        // This bare Notification only holds default field values (no content view, vibration,
        // lights or sound) that the builder chain copies across, and its only flag is
        // FLAG_ONGOING_EVENT.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<>();
        // texts longer than 5120 characters are cut
        CharSequence contentTitle = context.getString(R.string.app_name);
        CharSequence trimmedTitle = contentTitle;
        if (contentTitle != null && contentTitle.length() > 5120) {
            trimmedTitle = contentTitle.subSequence(0, 5120);
        }
        CharSequence trimmedText = message;
        if (message != null && message.length() > 5120) {
            trimmedText = message.subSequence(0, 5120);
        }
        CharSequence contentInfo = null;
        // Holds PRIORITY_DEFAULT, which is 0, and is later passed to setVisibility and
        // setBadgeIconType, where 0 means VISIBILITY_PRIVATE and BADGE_ICON_NONE.
        int secondaryAction = Notification.PRIORITY_DEFAULT;
        int priority = Notification.PRIORITY_DEFAULT;

        int notificationColor = ContextCompat.getColor(context, R.color.colorAccent);

        IconCompat largeIcon;
        if (bitmap == null) {
            largeIcon = null;
        } else {
            largeIcon = IconCompat.createWithBitmap(bitmap);
        }

        notification.icon = R.drawable.ic_notification;
        // The ongoing flag is read back into setOngoing below, so the user cannot swipe the
        // notification away. The other flags tested there are unset, which makes alert-once,
        // auto-cancel and full-screen high priority false.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        new ArrayList<String>();

        Bundle extras = new Bundle();

        // The two-argument builder and NotificationChannel both need API 26 or higher, and this
        // channel id must match the channel created at the end.
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
        boolean useChronometer = false;
        boolean localOnly = false;
        String sortKey = null;
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(trimmedTitle)
                .setContentText(trimmedText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0)
                .setProgress(0, 0, false);

        builder.setLargeIcon(largeIcon == null ? null : largeIcon.toIcon(context));

        builder.setSubText(null)
                .setUsesChronometer(useChronometer)
                .setPriority(priority);

        // no actions are ever added, so this never runs
        Iterator<Object> actionIterator = actions.iterator();
        if (actionIterator.hasNext()) {
            actionIterator.next();
            throw new NullPointerException();
        }
        // Hides the timestamp even though setWhen recorded the build time.
        builder.setShowWhen(false);

        builder.setLocalOnly(localOnly);
        builder.setGroup(sortKey);
        builder.setSortKey(null);
        builder.setGroupSummary(false);

        builder.setCategory(null);
        builder.setColor(notificationColor);
        builder.setVisibility(secondaryAction);
        builder.setPublicVersion(null);
        builder.setSound(notification.sound, notification.audioAttributes);

        for (String person : people) {
            builder.addPerson(person);
        }
        Bundle carExtensions = null;
        if (carActions.size() > 0) {
            carExtensions = new Bundle();
            Bundle b = carExtensions.getBundle("android.car.EXTENSIONS");
            Bundle extensionsBundle = (b != null) ? b : new Bundle();
            Bundle invisibleExtensions = new Bundle(extensionsBundle);
            Bundle carExtensionBundle = new Bundle();
            if (carActions.size() > 0) {
                String key = Integer.toString(0);
                Object carAction = carActions.get(0);
                Bundle actionExtras = new Bundle();
                throw new NullPointerException();
            }
            extensionsBundle.putBundle("invisible_actions", carExtensionBundle);
            invisibleExtensions.putBundle("invisible_actions", carExtensionBundle);
            carExtensions.putBundle("android.car.EXTENSIONS", extensionsBundle);
            extras.putBundle("android.car.EXTENSIONS", invisibleExtensions);
        }
        // No car actions exist, so carExtensions is still null and null is what reaches setExtras.
        builder.setExtras(carExtensions);
        builder.setRemoteInputHistory((CharSequence[]) null);

        builder.setBadgeIconType(secondaryAction);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
        // CHANNEL_ID is a non-empty constant, so this block always runs. It removes sound, default
        // effects, lights and vibration, which leaves alerting to the low-importance channel.
        if (!TextUtils.isEmpty(CHANNEL_ID)) {
            builder.setSound(null)
                    .setDefaults(0)
                    .setLights(0, 0, 0)
                    .setVibrate(null);
        }
        // no actions are ever added, so this never runs
        Iterator<Object> wearableActionIterator = wearableActions.iterator();
        if (wearableActionIterator.hasNext()) {
            wearableActionIterator.next();
            throw new NullPointerException();
        }

        builder.setAllowSystemGeneratedContextualActions(true);
        builder.setBubbleMetadata(null);

        Notification result = builder.build();

        // Looks up the platform's own right_icon view id by name. getIdentifier returns 0 when no
        // such id exists, and the check also skips builds that produce no contentView.
        int resId = context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
        if (resId != 0 && result.contentView != null) {
            result.contentView.setViewVisibility(resId, View.INVISIBLE);
        }

        // add notification channel
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        // Removes the superseded channel so that only CHANNEL_ID remains for this notification.
        notificationManager.deleteNotificationChannel(CHANNEL_ID_OLD);
        return result;
    }

    public static String getServiceNotificationMessage(Context context, int frequencyInSeconds) {
        String message;
        // The registration check comes first, so an unregistered thing gets the waiting message
        // whatever the interval.
        if (!ThingManager.isThingRegistered()) {
            //We will give user info that device is not claimed yet
            message = context.getString(R.string.notification_send_telemetry_waiting_for_claiming);
        } else if (frequencyInSeconds < SECONDS_PER_MINUTE) {
            // Below 60 seconds the raw count is shown, so 45 gives "45"; zero and negative
            // intervals also land here.
            message = context.getString(R.string.notification_send_telemetry_every_seconds, String.valueOf(frequencyInSeconds));
        } else if (frequencyInSeconds < SECONDS_PER_HOUR) {
            // Integer division truncates, so 150 seconds gives 2 minutes and 3599 gives 59.
            int time = frequencyInSeconds / SECONDS_PER_MINUTE;
            message = context.getString(R.string.notification_send_telemetry_every_minutes, String.valueOf(time));
        } else if (frequencyInSeconds < SECONDS_PER_DAY) {
            // For example, 7200 seconds gives 2, and 86399 still gives 23 hours.
            int time = frequencyInSeconds / SECONDS_PER_HOUR;
            message = context.getString(R.string.notification_send_telemetry_every_hours, String.valueOf(time));
        } else {
            // Any interval from 86400 up is counted in whole days, so 172800 gives 2.
            int time = frequencyInSeconds / SECONDS_PER_DAY;
            message = context.getString(R.string.notification_send_telemetry_every_days, String.valueOf(time));
        }
        return message;
    }

    public static void removeNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
