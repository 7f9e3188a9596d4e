/*
 * Registers a receiver, then asks activity recognition to send its results to that receiver
 * through a broadcast PendingIntent. Each result replaces detectedActivity with the name of its
 * most probable activity. stop removes the updates, unregisters the receiver and clears the value.
 * Neither start nor stop tracks whether updates are already running.
 */
package com.bralenor.driver.domain.device

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import timber.log.Timber

/**
 * Follows the driver's activity (in vehicle, on foot, still, ...) through activity recognition
 * while a run collects data; [detectedActivity] is the latest, most probable one.
 */
class ActivityUpdatesManager(private val context: Context) {

    var detectedActivity: String? = null
        private set

    private val pendingIntent: PendingIntent by lazy {
        // setPackage makes the broadcast explicit to this app. The intent is mutable so the
        // recognition result can be added to it as extras.
        PendingIntent.getBroadcast(
            context, 0, Intent(ACTION_ACTIVITY_UPDATE).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // extractResult is null for an intent that carries no result, and then the previous
            // value stays.
            ActivityRecognitionResult.extractResult(intent)?.mostProbableActivity?.let {
                detectedActivity = activityName(it.type)
            }
        }
    }

    fun start() {
        // The receiver is registered before updates are requested, so the first result already has
        // somewhere to go.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION_ACTIVITY_UPDATE), ContextCompat.RECEIVER_NOT_EXPORTED)
        try {
            ActivityRecognition.getClient(context).requestActivityUpdates(INTERVAL_MILLIS, pendingIntent)
        } catch (e: SecurityException) {
            Timber.w(e, "Activity recognition not permitted")
        }
    }

    fun stop() {
        try {
            ActivityRecognition.getClient(context).removeActivityUpdates(pendingIntent)
            // If the removal throws, unregistering is skipped too. Unregistering a receiver that
            // was never registered throws and also lands here.
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Timber.w(e, "Activity updates were not running")
        }
        detectedActivity = null
    }

    /**
     * Any type not listed, such as DetectedActivity.UNKNOWN, becomes "UNKNOWN".
     */
    private fun activityName(type: Int): String = when (type) {
        DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
        DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
        DetectedActivity.ON_FOOT -> "ON_FOOT"
        DetectedActivity.RUNNING -> "RUNNING"
        DetectedActivity.STILL -> "STILL"
        DetectedActivity.TILTING -> "TILTING"
        DetectedActivity.WALKING -> "WALKING"
        else -> "UNKNOWN"
    }

    companion object {
        private const val ACTION_ACTIVITY_UPDATE = "com.bralenor.driver.ACTIVITY_UPDATE"
        /**
         * Requested gap between detections, 10 s.
         */
        private const val INTERVAL_MILLIS = 10_000L
    }
}
