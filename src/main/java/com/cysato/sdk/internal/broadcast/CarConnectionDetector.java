/*
 * getCarConnectionType answers on demand, checking the automotive system feature first and the
 * current UI mode second. startObservingConnectionState registers a single receiver for car-mode
 * enter and exit broadcasts that passes each event to every registered listener, and
 * stopObservingConnectionState unregisters it. Listeners may be added or removed at any time, even
 * during delivery.
 */
package com.cysato.sdk.internal.broadcast;

import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

import com.cysato.sdk.internal.service.ConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the device runs in a car: 1 on a car's own system (Automotive), 2 when projected
 * to a car (the platform's car mode), 0 otherwise. Listeners hear car mode being entered or left.
 */
public class CarConnectionDetector {
    public static final int CONNECTION_TYPE_NOT_CONNECTED = 0;
    public static final int CONNECTION_TYPE_NATIVE = 1;
    public static final int CONNECTION_TYPE_PROJECTION = 2;

    private final Context context;
    /**
     * Copy-on-write, so a listener can be added or removed while onReceive iterates; the loop
     * walks a snapshot.
     */
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null while not observing; it also guards against registering twice.
     */
    private BroadcastReceiver carModeReceiver;

    public CarConnectionDetector(Context context) {
        this.context = context;
    }

    public void registerListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public int getCarConnectionType() {
        // Checked first, so a car's own system reports native even if its UI mode is car.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return CONNECTION_TYPE_NATIVE;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            return CONNECTION_TYPE_PROJECTION;
        }
        return CONNECTION_TYPE_NOT_CONNECTED;
    }

    public void startObservingConnectionState() {
        // Repeated starts do nothing until stop clears the receiver.
        if (carModeReceiver != null) return;
        carModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any action other than entering car mode, which with this filter can only be
                // exiting it, counts as disconnected.
                boolean connected = UiModeManager.ACTION_ENTER_CAR_MODE.equals(intent.getAction());
                for (ConnectionListener listener : listeners) {
                    if (connected) {
                        listener.onConnected();
                    } else {
                        listener.onDisconnected();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(UiModeManager.ACTION_ENTER_CAR_MODE);
        filter.addAction(UiModeManager.ACTION_EXIT_CAR_MODE);
        ContextCompat.registerReceiver(context, carModeReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public void stopObservingConnectionState() {
        if (carModeReceiver != null) {
            // Unregistered on the same context it was registered with; clearing the field lets a
            // later start register afresh.
            context.unregisterReceiver(carModeReceiver);
            carModeReceiver = null;
        }
    }
}
