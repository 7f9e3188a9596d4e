package com.bralenor.driver.util.helpers

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.bralenor.driver.R
import com.bralenor.driver.background.NotificationReceiver
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.presentation.voicecall.VoiceCallActivity
import com.bralenor.driver.protocol.FirebaseDataDto
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.isNullOrFalse
import com.twilio.voice.CallInvite

/**
 * Helper class used to display Notification to the Driver App.
 * All notification related work allocated here and each notification is defined with its own ID
 * */
class NotificationHelper(private val application: Application) {

    private val notificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val icon = R.drawable.ic_launch_icon

    /**
     * Since Android API 26 (Oreo), a notification must be associated with a channel
     * These channels are used to group notifications together in the Settings section
     *
     * This method will build the notification channel from the provided bundle.
     *
     * @param bundle The bundle containing the notification channel data.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildNotificationChannel(bundle: Bundle) {
        // The channel ID, title and importance entries are mandatory. A missing entry or a wrong
        // type throws when cast.
        val channel = NotificationChannel(
            bundle["Delivery App Channel ID"] as String,
            bundle["Notification Title"] as String,
            bundle["Notification Importance"] as Int
        )

        // Set Notification Light
        (bundle["Notification Channel Light Color"] as Int?)
            ?.let { channel.lightColor = it }

        // Set LockScreenVisibility
        (bundle["Notification Channel Lock Screen"] as Int?)
            ?.let { channel.lockscreenVisibility = it }

        // Set Sound
        bundle["Notification Sound"]
            ?.let { channel.setSound(it as Uri, it as AudioAttributes) }

        // Register the notification channel
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Create a notification based on the bundle param that opens [DriverActivity] when tapped.
     *
     * @param bundle the notification's builder params.
     * @return the [Notification] to display.
     */
    private fun buildNotification(bundle: Bundle): Notification {
        val intent = Intent(application, DriverActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            (bundle["Notification Navigate Map"] as Int?)
                ?.let { putExtra("Notification Navigate Map", it) }
            (bundle["Map Auto Open"] as Boolean?)
                ?.let { putExtra("Map Auto Open", it) }
        }
        // The request code tells these PendingIntents apart. PendingIntent matching ignores
        // extras, and the intents here differ only in extras. With FLAG_UPDATE_CURRENT, a reused
        // code overwrites the extras of the earlier PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            application,
            bundle["Notification Request Code"] as Int,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return buildNotification(bundle, pendingIntent)
    }

    /**
     * Create a notification based on the bundle param and the given [PendingIntent].
     *
     * @param bundle the notification's builder params.
     * @return the [Notification] to display.
     */
    private fun buildNotification(
        bundle: Bundle,
        pendingIntent: PendingIntent
    ): Notification {
        // Runs on every build and must come before the builder. A notification posted to an
        // unregistered channel is not shown on Oreo and later. Re-registering an existing ID does
        // not reset settings the user has changed.
        buildNotificationChannel(bundle)

        // extend() applies the content text, group, priority and small icon from the bundle.
        // "Notification Swipe" maps to setOngoing, so true makes the notification non-dismissable.
        // "Notification Tap" maps to setAutoCancel.
        val builder = NotificationCompat.Builder(
            application,
            bundle["Delivery App Channel ID"] as String
        )
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentTitle(bundle["Notification Title"] as String)
            .setContentIntent(pendingIntent)
            .extend { builder -> bundle.configureNotificationBuilder(this, builder) }
            .setOngoing(bundle["Notification Swipe"] as Boolean)
            .setAutoCancel(bundle["Notification Tap"] as Boolean)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .also { style -> (bundle["Notification Lines"] as String?)?.let { style.bigText(it) } }
            )

        // Set _setOnlyAlertOnce_ to false if you want the notification sound to be played each time the notification gets updated.
        (bundle["Notification Alert Once"] as Boolean?)
            ?.let { builder.setOnlyAlertOnce(it) }

        return builder.build()
    }

    /**
     * Dismiss the notification that is displaying when the driver's order has arrived.
     */
    fun cancelArrivedNotification() = notificationManager.cancel(42476)

    /**
     * Show the notification when the driver has arrived at the order's customer: tapping it opens
     * the map, and its action ("Is Arrived", handled by [NotificationReceiver]) completes the
     * delivery.
     */
    fun showArrivedNotification() {
        val bundle = bundleOf(
            "Delivery App Channel ID" to application.getString(R.string.notification_arrived_title),
            "Notification Title" to application.getString(R.string.notification_arrived_title),
            "Notification Swipe" to false,
            "Notification Tap" to true,
            "Notification Request Code" to 42476,
            "Notification Navigate Map" to R.id.mapFragment,
            "Map Auto Open" to true,
            "Is Arrived" to "dominos.intent.action.ARRIVED_INTENT"
        ).apply {
            putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_HIGH)
        }
        notificationManager.notify(42476, buildNotification(bundle))
    }

    /**
     * Dismiss the notification that is displaying when a new order has been received.
     */
    fun cancelDispatchedNotification() = notificationManager.cancel(
        93844
    )

    /**
     * Dismiss the notification that displays when the driver is disconnected from heatwave and tries to login again.
     */
    fun cancelHeatwaveDisconnectNotification() =
        notificationManager.cancel(97273)

    /**
     * Dismiss the notification that is displaying when a incoming call is received.
     */
    fun cancelIncomingCallNotification() =
        notificationManager.cancel(82837)

    /**
     * Clear all of the notifications that are displaying.
     */
    fun clearAllNotifications() = notificationManager.cancelAll()

    /**
     * Show the notification that displays when a new order has been received.
     */
    fun showDispatchNotification(data: FirebaseDataDto) {
        // The channel ID is taken from the notification title, so each distinct title registers
        // its own channel. The notify ID and request code 93844 match
        // cancelDispatchedNotification. "Lines" fills the expanded big text and "Content" fills
        // the collapsed text.
        val bundle = bundleOf(
            "Delivery App Channel ID" to data.notificationTitle,
            "Notification Title" to data.notificationTitle,
            "Notification Lines" to data.notificationBody,
            "Notification Content" to data.notificationBody,
            "Notification Swipe" to false,
            "Notification Tap" to true,
            "Notification Request Code" to 93844,
            "Notification Is High Priority" to true
        ).apply {
            // Importance only applies through the channel. The "Is High Priority" entry sets
            // builder priority, which is what pre-Oreo devices use.
            putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_HIGH)
        }

        // Show the created notification
        notificationManager.notify(
            93844,
            buildNotification(bundle)
        )
    }

    /**
     * Show the notification when the fence for store is received.
     */
    fun showFenceReceivedNotification(message: String) {
        // Identical messages get the same ID, so a repeat replaces the earlier notification while
        // different messages stack. The Int addition wraps on overflow and still gives a valid ID.
        val identifier = (message.hashCode() + 23985)

        // Setup the notification's parameters
        val bundle = bundleOf(
            "Delivery App Channel ID" to application.getString(R.string.notification_fence_received_title),
            "Notification Title" to application.getString(R.string.notification_fence_received_title),
            "Notification Content" to message,
            "Notification Swipe" to false,
            "Notification Tap" to true,
            "Notification Request Code" to 23985
        ).apply {
            putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_LOW)
        }

        // Show the created notification
        notificationManager.notify(identifier, buildNotification(bundle))
    }

    /**
     * Show the notification when the driver is disconnected from heatwave and tries to login again.
     */
    fun showHeatwaveDisconnectNotification() {
        // Setup the notification's parameters
        val bundle = bundleOf(
            "Delivery App Channel ID" to application.getString(R.string.app_name_common),
            "Notification Title" to application.getString(R.string.app_name_common),
            "Notification Lines" to application.getString(R.string.heatwave_logout_message),
            "Notification Content" to application.getString(R.string.heatwave_logout_message),
            "Notification Swipe" to true,
            "Notification Tap" to false,
            "Notification Request Code" to 97273
        ).apply {
            // Ongoing, and a tap does not dismiss it. It stays until it is cancelled in code.
            putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_LOW)
        }

        // Show the created notification
        notificationManager.notify(
            97273,
            buildNotification(bundle)
        )
    }

    /**
     * Show the notification that displays when a incoming call is received.
     */
    fun showIncomingCallNotification(callInvite: CallInvite) {
        // Setup the notification's parameters
        val bundle = bundleOf(
            "Delivery App Channel ID" to application.getString(R.string.key_twilio_notification_channel),
            "Notification Channel Light Color" to Color.GREEN,
            "Notification Channel Lock Screen" to NotificationCompat.VISIBILITY_PUBLIC,
            "Notification Title" to callInvite.from,
            "Notification Content" to application.getString(R.string.incoming_order_call),
            "Notification Swipe" to false,
            "Notification Icon" to R.drawable.ic_baseline_perm_phone_msg_24,
            "Notification Tap" to true,
            "Notification Sound" to null,
            "Notification Group" to "Notification Group",
            "Notification Request Code" to 82837,
            "Notification Is High Priority" to true
        ).apply {
            putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_HIGH)
        }

        // Create a new intent for VoiceCallActivity
        val callIntent = Intent(application, VoiceCallActivity::class.java).apply {
            // If VoiceCallActivity is already on top, it is reused rather than a second copy being
            // stacked.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // FLAG_ONE_SHOT lets this PendingIntent fire only once. Request code 0 does not collide
        // with the receiver broadcast in configureNotificationBuilder, because the two target
        // different components.
        val pendingIntent = PendingIntent.getActivity(
            application,
            0,
            callIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )

        // Show the created notification
        notificationManager.notify(
            82837,
            buildNotification(bundle, pendingIntent)
        )
    }

    /**
     * Show the notification when the location services are no longer in use.
     */
    fun showLocationNoLongerInUseNotification() {
        // Shares request code 23985 with the fence notification. Both intents target
        // DriverActivity with the same action and category, so they resolve to one PendingIntent.
        // The notify ID 92837 has no dedicated cancel method; only clearAllNotifications removes
        // it.
        val bundle = bundleOf(
            "Delivery App Channel ID" to application.getString(R.string.digital_ocean_notification_service_channel_id),
            "Notification Title" to application.getString(R.string.notification_location_no_longer_in_use_title),
            "Notification Content" to application.getString(R.string.notification_location_no_longer_in_use_message),
            "Notification Swipe" to false,
            "Notification Tap" to true,
            "Notification Request Code" to 23985
        ).apply {
            putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_LOW)
        }

        // Show the created notification
        notificationManager.notify(
            92837,
            buildNotification(bundle)
        )
    }

    /**
     * Create a notification for the background location services.
     *
     * @return the notification created for background location tracking.
     */
    fun showRunningNotification() = bundleOf(
        "Delivery App Channel ID" to application.getString(R.string.digital_ocean_notification_service_channel_id),
        "Notification Title" to application.getString(R.string.digital_ocean_notification_service_title),
        "Notification Swipe" to true,
        "Notification Tap" to false,
        "Notification Request Code" to 92595
    ).apply {
        // Builds and returns an ongoing notification without calling notify.
        putInt("Notification Importance", NotificationManagerCompat.IMPORTANCE_LOW)
    }.run { buildNotification(bundle = this) }

    companion object {
        /**
         * This is a companion extension, so the helper is passed in explicitly to reach its icon
         * and application.
         */
        private fun Bundle.configureNotificationBuilder(
            notificationHelper: NotificationHelper,
            builder: NotificationCompat.Builder
        ): NotificationCompat.Builder {
            (get("Is Arrived") as String?)?.let {
                builder.addAction(
                    notificationHelper.icon,
                    notificationHelper.application.getString(R.string.already_arrived_order),
                    PendingIntent.getBroadcast(
                        notificationHelper.application,
                        0,
                        Intent(
                            notificationHelper.application,
                            NotificationReceiver::class.java
                        ).apply {
                            // The "Is Arrived" string becomes the broadcast action that
                            // NotificationReceiver gets when the action button is tapped.
                            action = it
                        },
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            (get("Notification Content") as String?)?.let { builder.setContentText(it) }
            (get("Notification Sound") as Uri?)?.let { builder.setSound(it) }
            (get("Notification Group") as String?)?.let { builder.setGroup(it) }
            // Priority is set high only when the entry is exactly true. A missing entry or false
            // keeps the default.
            if ((get("Notification Is High Priority") as Boolean?).isNullOrFalse().not()) {
                builder.priority = NotificationCompat.PRIORITY_HIGH
            }
            // Falls back to the launcher icon. A notification without a small icon is rejected
            // when posted.
            builder.setSmallIcon((get("Notification Icon") as Int?).takeUnless { it.isNull() }
                ?: notificationHelper.icon)

            return builder
        }
    }
}
