/*
 * Runs the SDK as a foreground location service whose work is chosen by the intent action given to
 * onStartCommand. onCreate builds the notification helper and registers for websocket state
 * changes and the controller's broadcast. Each start command posts the foreground notification,
 * connects the websocket if it is not connected, and dispatches the action. A start action
 * registers location and motion-sensor updates on a background thread and switches MessageHandler
 * from heartbeat to message streaming. Stopping reverses this, and logout also tears the service
 * down. Websocket state changes rewrite the notification's second line and keep its first line.
 */
package com.cysato.sdk.open.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.SdkController;
import com.cysato.sdk.internal.SdkMain;
import com.cysato.sdk.internal.WebsocketManager;
import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.service.LocationHandler;
import com.cysato.sdk.internal.service.NotificationHelper;
import com.cysato.sdk.internal.service.SdkSensorListener;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.SdkLog;

import java.lang.reflect.Field;

import resources.StringRes;
import status.SdkError;

public class CysatoSdkService extends Service implements WebsocketManager.StateListener {
    public static final String TAG = "CysatoSDKService";

    /**
     * Created lazily on the first start and set back to null on stop, so each start after a stop
     * builds a fresh handler.
     */
    private LocationHandler locationHandler;
    /**
     * Stays null until the first start, so stopSendingMessages checks it before unregistering.
     */
    private SensorManager sensorManager = null;
    /**
     * One listener instance is registered for all three sensors, so a single unregisterListener
     * call in stopSendingMessages removes every registration.
     */
    private final SdkSensorListener sensorsListener = new SdkSensorListener();
    /**
     * Delivers sensor callbacks off the main thread. It is quit and nulled on stop, and rebuilt on
     * the next start.
     */
    private HandlerThread sensorsHandlerThread;
    private NotificationHelper notificationHandler;
    /**
     * First line of the notification. onStateChange redraws it unchanged when only the connection
     * text changes.
     */
    private String currentMainText;
    /**
     * Second line of the notification, holding connection text that onStateChange maintains.
     */
    private String mainSubText;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (notificationHandler == null) {
            notificationHandler = new NotificationHelper(this);
        }
        // The helper is created before this registration because onStateChange calls
        // notificationHandler without a null check.
        WebsocketManager.getInstance().registerListener(this);
        SdkController.getInstance().registerBroadcast();
        currentMainText = getString(StringRes.notification_cysato_serice_starting_title);
        mainSubText = getString(StringRes.connection_disconnected);
    }

    @Override
    public void onDestroy() {
        SdkLog.logDebug(TAG, "onDestroy");
        // Sensors, location and message sending stop before the websocket is disconnected in
        // stopForegroundService.
        SdkController.getInstance().unregisterBroadcast();
        stopSendingMessages();
        stopForegroundService();
        super.onDestroy();
    }

    private void stopForegroundService() {
        SdkLog.logDebug(TAG, "stopForegroundService");
        if (notificationHandler != null) {
            notificationHandler.cancelNotifications();
        }
        // Nulled without calling stop(); both callers run stopSendingMessages first, and that
        // already stops it.
        locationHandler = null;
        WebsocketManager.getInstance().disconnect();
        WebsocketManager.getInstance().unregisterListener(this);
        // true removes the foreground notification together with the foreground state.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onLowMemory() {
        SdkLog.logDebug(TAG, "onLowMemory");
        SdkError.genericDebug("onLowMemory()", "Running low on memory");
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.logDebug(TAG, "onStartCommand");
        // A null intent or one without an action is handled as a login.
        String action = (intent != null && intent.getAction() != null) ? intent.getAction() : "com.cysato.sdk.internal.ACTION_LOGIN";
        // Only the start action shows the delivering text; every other action shows the awaiting
        // text.
        if ("com.cysato.sdk.internal.ACTION_START".equals(action)) {
            currentMainText = getString(StringRes.notification_cysato_service_state_currently_delivering_content);
        } else {
            currentMainText = getString(StringRes.notification_cysato_service_awaiting_run_assignment_content);
        }
        if (notificationHandler == null) {
            notificationHandler = new NotificationHelper(this);
        }
        // The second line starts as connecting, whatever mainSubText holds, until the next
        // websocket state change.
        Notification startNotification = notificationHandler.createNotification(currentMainText, getString(StringRes.connection_connecting));
        // If startForeground throws, the service stops itself and returns before connecting or
        // handling the action, so that action is dropped.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // API 29 and later pass the location service type with the same notification.
                // Older versions call startForeground with id 1000.
                startForeground(1000, startNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(1000, startNotification);
            }
        } catch (Exception e) {
            SdkLog.logDebug(TAG, "startForeground failed: " + e.getMessage());
            stopSelf();
            return START_NOT_STICKY;
        }
        // Connects only when not already connected, so repeated start commands do not open a
        // second connection.
        if (!WebsocketManager.getInstance().isConnected()) {
            WebsocketManager.getInstance().connect();
        }
        handleAction(action);
        // START_NOT_STICKY tells the system not to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    private void handleAction(String action) {
        switch (action) {
            case "com.cysato.sdk.internal.ACTION_START":
                startSendingMessages();
                break;
            case "com.cysato.sdk..internal.ACTION_STOP":
                stopSendingMessages();
                break;
            case "com.cysato.sdk.internal.ACTION_LOGIN":
                // Login is sent with an empty payload.
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.Login, "");
                break;
            case "com.cysato.sdk.internal.ACTION_LOGOUT":
                // The logout message is handed to MessageHandler before stopForegroundService
                // disconnects the websocket and stops the service.
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.Logout, "");
                stopSendingMessages();
                stopForegroundService();
                break;
            default:
                // An unrecognized action is logged and then handled as a login.
                SdkLog.logDebug(TAG, "Unknown action: " + action);
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.Login, "");
                break;
        }
    }

    private void startSendingMessages() {
        SdkLog.logDebug(TAG, "Start sending messages");
        // Reuses a live thread; after stopSendingMessages has quit it, a new thread is started.
        if (sensorsHandlerThread == null || !sensorsHandlerThread.isAlive()) {
            sensorsHandlerThread = new HandlerThread("SensorsHandlerThread");
            sensorsHandlerThread.start();
        }
        if (locationHandler == null) {
            locationHandler = new LocationHandler(this);
        }
        // start() is called on every start action, even when the handler already existed.
        locationHandler.start();
        SdkLog.logDebug(TAG, "Requested location updates");

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Binding the handler to the thread's looper makes sensor events arrive on that background
        // thread.
        Handler sh = new Handler(sensorsHandlerThread.getLooper());
        // Only the accelerometer's presence decides whether any sensor is registered; without one,
        // nothing is registered and DeviceHelper.hasAccelerometers is set to false.
        if (accelerometer != null) {
            // All three sensors use the same sampling interval.
            sensorManager.registerListener(sensorsListener, accelerometer, SdkSensorListener.getAccelerometerInterval(), sh);
            sensorManager.registerListener(sensorsListener, gyro, SdkSensorListener.getAccelerometerInterval(), sh);
            sensorManager.registerListener(sensorsListener, mag, SdkSensorListener.getAccelerometerInterval(), sh);
        } else {
            DeviceHelper.hasAccelerometers = false;
        }

        // The heartbeat is stopped while messages stream; stopSendingMessages restarts it.
        WebsocketManager.getInstance().stopHeartbeat();
        MessageHandler.getInstance().startSendingMessages();
        updateNotification(getString(StringRes.notification_cysato_service_state_currently_delivering_content));
    }

    private void stopSendingMessages() {
        SdkLog.logDebug(TAG, "Stop sending messages");
        // Every step is null-checked, so this can run before any start, as it does in onDestroy.
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorsListener);
            }
            if (sensorsHandlerThread != null) {
                // quitSafely lets events already queued finish; nulling the field makes the next
                // start create a new thread.
                sensorsHandlerThread.quitSafely();
                sensorsHandlerThread = null;
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, "Unable to unregister accel listener: " + e.getMessage());
        }
        if (locationHandler != null) {
            locationHandler.stop();
            locationHandler = null;
        }
        MessageHandler.getInstance().stopSendingMessages();
        // The heartbeat takes over while no messages are being sent.
        WebsocketManager.getInstance().startHeartbeat();
        updateNotification(getString(StringRes.notification_cysato_service_awaiting_run_assignment_content));
    }

    private void destroySingleton() {
        try {
            // Clears SdkMain's static instance field by reflection: the null target works because
            // the field is static. Accessibility is then reset. A missing field or refused access
            // is only logged.
            Field theSdkMainInstance = SdkMain.class.getDeclaredField("instance");
            theSdkMainInstance.setAccessible(true);
            theSdkMainInstance.set(null, null);
            theSdkMainInstance.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException exception) {
            SdkLog.logDebug(TAG, "destroySingleton: " + exception.getMessage());
        }
    }

    /**
     * Creates the helper if it is missing. It does not change currentMainText, so a later
     * websocket state change redraws the first line from the text onStartCommand last set.
     */
    private void updateNotification(String text) {
        if (notificationHandler != null) {
            notificationHandler.updateNotification(text, mainSubText);
        } else {
            notificationHandler = new NotificationHelper(this);
            notificationHandler.updateNotification(text, mainSubText);
            SdkLog.logDebug(TAG, "updateNotification: notificationHandler was null");
        }
    }

    @Override
    public void onStateChange(@NonNull WebsocketManager.State state) {
        // Any state other than CONNECTED or CONNECTING is shown as disconnected.
        switch (state) {
            case CONNECTED:
                mainSubText = getString(StringRes.connection_connected);
                break;
            case CONNECTING:
                mainSubText = getString(StringRes.connection_connecting);
                break;
            default:
                mainSubText = getString(StringRes.connection_disconnected);
                break;
        }
        notificationHandler.updateNotification(currentMainText, mainSubText);
    }
}
