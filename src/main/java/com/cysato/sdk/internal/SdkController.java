/*
 * Drives the SDK's background service lifecycle. Start and stop actions go to WorkManager as one
 * unique work request that runs StartSdkServiceWorker, and the trip helpers wrap that command with
 * saving the trip status and id in SdkDataHolder and reporting a message through MessageHandler. A
 * lazily created singleton also owns one DeviceServicesReceiver for connectivity, airplane mode,
 * power, power-save and location-provider changes, registered and unregistered against the
 * application context. Enqueueing work and registering the receiver need SdkDataHolder to already
 * hold an application context; otherwise requireNonNull throws and the failure is logged or
 * rethrown.
 */
package com.cysato.sdk.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.SdkCallbacks;
import com.cysato.sdk.internal.utils.SdkLog;
import com.cysato.sdk.internal.broadcast.DeviceServicesReceiver;
import com.cysato.sdk.open.enums.Operation;
import com.cysato.sdk.open.service.CysatoSdkService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SdkController {
    public final static String TAG = "SdkController";

    public final static String ACTION_START = "com.cysato.sdk.internal.ACTION_START";
    public final static String ACTION_STOP = "com.cysato.sdk..internal.ACTION_STOP";
    public final static String ACTION_LOGIN = "com.cysato.sdk.internal.ACTION_LOGIN";
    public final static String ACTION_LOGOUT = "com.cysato.sdk.internal.ACTION_LOGOUT";

    /**
     * Built lazily by getInstance and shared by every caller.
     */
    private static SdkController instance = null;
    /**
     * Non-null only between a successful registerBroadcast and the matching unregisterBroadcast,
     * so its value decides whether a new registration is made.
     */
    private DeviceServicesReceiver deviceServices = null;

    private static final String SDK_SERVICE_WORK_NAME = "com.cysato.sdk.internal.SDK_SERVICE_WORK";


    /**
     * The first null check skips the lock once the instance exists; the second, taken under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    static public SdkController getInstance() {
        if (instance == null) {
            synchronized (SdkController.class) {
                if (instance == null) {
                    instance = new SdkController();
                }
            }
        }
        return instance;
    }

    @NonNull
    private static IntentFilter getIntentFilter() {
        // The receiver gets only these broadcasts, so a new device event it should react to needs
        // its action added here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        return intentFilter;
    }

    /**
     * Fills a RunningAppProcessInfo with this process's memory state and reports foreground only
     * when its importance is exactly IMPORTANCE_FOREGROUND.
     */
    private boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    
    /**
     * Executes a start/stop service command through WorkManager.
     */
    public void executeCommand(String action) throws Exception {
        // The action string reaches the worker as input data under the key "action". A unique work
        // name with REPLACE means a stop enqueued while a start is still pending cancels that
        // start, so only the latest action runs.
        try {
            SdkLog.logDebug(TAG, "Using WorkManager to start service: " + action);
            
            // Create input data for the worker
            Data inputData = new Data.Builder()
                .putString("action", action)
                .build();
            
            // Create OneTimeWorkRequest with expedited option if available
            OneTimeWorkRequest.Builder workRequestBuilder = 
                new OneTimeWorkRequest.Builder(StartSdkServiceWorker.class)
                    .setInputData(inputData)
                    .setInitialDelay(0, TimeUnit.SECONDS);
            
            // Use expedited work request on Android 12+ if available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 the work is requested as expedited; once the expedited quota is
                // used up it still runs as ordinary work instead of being dropped.
                workRequestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
            }
            
            // Enqueue the work request
            WorkManager.getInstance(Objects.requireNonNull(SdkDataHolder.getApplicationContext()))
                .enqueueUniqueWork(
                    SDK_SERVICE_WORK_NAME, 
                    ExistingWorkPolicy.REPLACE, // Replace any existing work
                    workRequestBuilder.build()
                );
            
            // The host is told of a start once the work is enqueued, not once the service actually
            // runs; a failure in that notice is only logged and does not undo the enqueue.
            if (ACTION_START.equals(action)) {
            try {
                SdkLog.started();
            } catch (Exception exception){
                SdkLog.logDebug(TAG, "startService: unable to notify host app of start" +
                        exception.getMessage());
            }
            }

            // The completion callback fires only in controlled mode and only when one was
            // registered; other modes get no callback here.
            if (ACTION_START.equals(action) && SdkMode.isControlledMode() &&  SdkCallbacks.onCompletionStart!=null){
                SdkCallbacks.onCompletionStart.onSuccess(Operation.START);
            }
            
        } catch (Exception e) {
            // Any failure, including a missing application context, is reported as a service start
            // failure naming the action, then rethrown wrapped so callers such as fuseStartTrip
            // see it.
            status.SdkError.serviceStartFailure("startService()" +
                    " failed - " + action + " cause: " + e.getCause());
            SdkLog.logDebug(TAG, "startService: "+e.getMessage());
            throw new Exception(e);
        }
    }


    /**
     * The trip is marked running only after the start command is enqueued; if executeCommand
     * throws, saving, messaging and the health check are all skipped and only a log line remains.
     */
    public void fuseStartTrip(CysatoSDK.SDKMessageType message, String tripId) {
        try {
            executeCommand(ACTION_START);
            SdkDataHolder.getInstance().saveTripStatus(true);
            SdkDataHolder.getInstance().saveTripId(tripId);
            MessageHandler.getInstance().sendMessageType(message, tripId);
            DeviceHelper.checkHealthy(SdkDataHolder.getApplicationContext());
        } catch (Exception exception) {
            SdkLog.logDebug(TAG, "fuseStartTrip: " + exception.getMessage());
        }
    }


    /**
     * The stop message is sent with the stored trip id before that id is removed; swapping these
     * steps would send the message without the trip it ends.
     */
    public void fuseStop(CysatoSDK.SDKMessageType message) {
        try {
            executeCommand(ACTION_STOP);
            MessageHandler.getInstance().sendMessageType(message,
                    SdkDataHolder.getInstance().getTripId());
            SdkDataHolder.getInstance().saveTripStatus(false);
            SdkDataHolder.getInstance().removeTripId();
        } catch (Exception exception) {
            SdkLog.logDebug(TAG, "fuseStop: " + exception.getMessage());
        }
    }

    /**
     * Returns false both when the service is not running and when the check throws, so callers
     * cannot tell those two cases apart.
     */
    public boolean isServiceRunning() {
        try {
            return  DeviceHelper.checkServiceRunning(SdkDataHolder.getApplicationContext(), CysatoSdkService.class);
        } catch (Exception exception) {
            SdkLog.logDebug(TAG, "isRunning: " + exception.getMessage());
        }
        return false;
    }

    public void registerBroadcast() {
        try {
            // Locking on the receiver class keeps two concurrent calls from both seeing a null
            // field and registering two receivers.
            synchronized (DeviceServicesReceiver.class) {
                if (deviceServices == null) {
                    IntentFilter intentFilter = getIntentFilter();
                    deviceServices = new DeviceServicesReceiver();
                    // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver as
                    // well as system ones.
                    ContextCompat.registerReceiver(Objects.requireNonNull(SdkDataHolder.getApplicationContext()),
                            deviceServices,
                            intentFilter,
                            ContextCompat.RECEIVER_EXPORTED);
                }
            }
        } catch (Exception exception) {
            SdkLog.logDebug(TAG, "registerBroadcast: " + exception.getMessage());
        }
    }

    public void unregisterBroadcast() {
        try {
            // Clearing the field after unregistering lets a later registerBroadcast register
            // again; if unregisterReceiver throws, the field keeps its old value.
            if (deviceServices != null && SdkDataHolder.getApplicationContext() != null) {
                SdkDataHolder.getApplicationContext().unregisterReceiver(deviceServices);
                deviceServices = null;
            } else if (deviceServices == null) {
                SdkLog.logDebug("unregisterBroadcast", "Receiver not registered");
            } else {
                SdkLog.logDebug("unregisterBroadcast", "ApplicationContext is null");
            }
        } catch (Exception exception) {
            SdkLog.logDebug("unregisterBroadcast", exception.getMessage());
        }
    }
}
