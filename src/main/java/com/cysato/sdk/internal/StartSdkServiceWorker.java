/*
 * Runs as a WorkManager job that first asks to run in the foreground with a notification, then
 * passes the action string from its input data to CysatoSdkService through a foreground-service
 * start. getForegroundInfo builds the notification text from that same action, and doWork calls it
 * as well as WorkManager. A missing action still returns success but starts nothing, and any
 * exception returns failure.
 */
package com.cysato.sdk.internal;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cysato.sdk.internal.service.NotificationHelper;
import com.cysato.sdk.internal.utils.SdkLog;
import com.cysato.sdk.open.service.CysatoSdkService;

/**
 * Promotes itself to the foreground, then starts CysatoSdkService with the "action" input as
 * the intent action.
 */
public class StartSdkServiceWorker extends Worker {

    private static final String TAG = "StartSdkServiceWorker";
    private final NotificationHelper notificationHandler;

    public StartSdkServiceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        notificationHandler = new NotificationHelper(context);
    }

    @Nullable
    private static String getNotificationText(String action) {
        Context context = SdkDataHolder.getApplicationContext();
        if (context != null) {
            if ("com.cysato.sdk.internal.ACTION_START".equals(action)) {
                return context.getString(R.string.notification_cysato_service_state_currently_delivering_content);
            }
            return context.getString(R.string.notification_cysato_service_awaiting_run_assignment_content);
        }
        return null;
    }

    @Override
    @NonNull
    public Result doWork() {
        try {
            setForegroundAsync(getForegroundInfo());
            Context context = getApplicationContext();
            String action = getInputData().getString("action");
            if (action != null) {
                Intent serviceIntent = new Intent(context, CysatoSdkService.class);
                serviceIntent.setAction(action);
                // ContextCompat uses startForegroundService on API 26 and later and plain
                // startService before that.
                ContextCompat.startForegroundService(context, serviceIntent);
            }
            SdkLog.logDebug(TAG, "Service started successfully");
            return Result.success();
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "Service start failure: " + e.getMessage());
            return Result.failure();
        }
    }

    @NonNull
    @Override
    public ForegroundInfo getForegroundInfo() {
        final String action = getInputData().getString("action");
        final String content = getNotificationText(action);
        // A fixed id, so every run of this worker uses the same notification slot.
        final int foregroundId = 1000;
        int foregroundServiceType = 0;
        // The location service type exists from API 29 (Q); on older versions 0 declares no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
        }
        final Notification notification = notificationHandler.createNotification(content, null);

        return new ForegroundInfo(foregroundId, notification, foregroundServiceType);
    }
}
