/*
 * Builds and posts the SDK's ongoing foreground notification on a silent channel that the
 * constructor creates before any notification is built. createNotification() returns the
 * notification without posting it. updateNotification() posts it under NOTIFICATION_ID, so each
 * update replaces the previous one. cancelNotifications() clears all four notification ids.
 */
package com.cysato.sdk.internal.service;

import app.resources2.StringRes;
import app.resources2.DrawableResources;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class NotificationHelper {
    private static final String CHANNEL_ID = "cysato_service_channel";
    private static final String ALERT_CHANNEL_ID = "cysato_alert_channel";

    /**
     * Every update reuses this id, so the system shows one entry that is replaced rather than
     * several.
     */
    public static final int NOTIFICATION_ID = 1000;
    public static final int AIRPLANE_MODE_NOTIFICATION_ID = 1001;
    public static final int BATTERY_SAVER_NOTIFICATION_ID = 1002;
    public static final int LOCATION_DISABLED_NOTIFICATION_ID = 1003;

    private final Context context;
    private final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before any notification uses CHANNEL_ID. Creating a channel that
        // already exists only refreshes its name and description.
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(
            CHANNEL_ID,
            context.getString(StringRes.cysato_service_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        );
        serviceChannel.setDescription(context.getString(StringRes.cysato_service_channel_description));
        // Clearing the sound keeps default-importance posts silent, so frequent updates make no
        // noise.
        serviceChannel.setSound(null, null);
        notificationManager.createNotificationChannel(serviceChannel);
    }

    private NotificationCompat.Builder createNotificationBuilder(String title, String message) {
        // The launch intent is null for a package with no launcher activity; the pending intent
        // then stays null and tapping the notification does nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // These flags start the app in a fresh task and clear any existing one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request code 0 and FLAG_UPDATE_CURRENT make every build reuse one PendingIntent.
            // FLAG_IMMUTABLE is required from Android 12 onward.
            pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        // The bitmap is decoded on every build, through the instrumented wrapper around
        // BitmapFactory.
        Bitmap largeIcon = BitmapFactoryInstrumentation.decodeResource(context.getResources(), DrawableResources.ic_cysato_logo_icon);

        // The title is always the service name; the caller's title becomes the content text and
        // its message the subtext. Being ongoing, the notification cannot be swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableResources.ic_cysato_logo_icon)
            .setLargeIcon(largeIcon)
            .setContentTitle(context.getString(StringRes.cysato_service_name))
            .setContentText(title)
            .setSubText(message)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MAX);

        // From Android 12, this makes the system show the foreground-service notification at once
        // instead of deferring it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }
        return builder;
    }

    public Notification createNotification(String title, String message) {
        NotificationCompat.Builder builder = createNotificationBuilder(title, message);
        return builder.build();
    }

    public void updateNotification(String title, String message) {
        Notification notification = createNotificationBuilder(title, message).build();
        notificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Cancels all four ids whether or not they were posted; cancelling an id that is not showing
     * has no effect.
     */
    public void cancelNotifications() {
        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager.cancel(AIRPLANE_MODE_NOTIFICATION_ID);
        notificationManager.cancel(BATTERY_SAVER_NOTIFICATION_ID);
        notificationManager.cancel(LOCATION_DISABLED_NOTIFICATION_ID);
    }

    public void showAirplaneModeWarning() {
    }
    
    public void showBatterySaverWarning() {
    }
    
    public void showLocationDisabledWarning() {
    }
    
    public void cancelAirplaneModeWarning() {
    }
    
    public void cancelBatterySaverWarning() {
    }
    
    public void cancelLocationDisabledWarning() {
    }
}
