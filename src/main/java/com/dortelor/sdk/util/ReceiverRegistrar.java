/*
 * Registers and unregisters broadcast receivers through a Context. Receivers with a callback are
 * dispatched on one handler created from the factory at construction, so every registration from
 * an instance shares it. The manufacturer is read once and selects the edge panel prefix.
 */
package com.dortelor.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;

import com.dortelor.sdk.ReceiverCallback;
import com.dortelor.sdk.deviceinfo.DeviceInfo;
import com.dortelor.sdk.threading.handlers.HandlerFactory;
import com.dortelor.sdk.threading.handlers.SdkHandler;

public class ReceiverRegistrar {
    private static final String SAMSUNG_MANUFACTURER = "samsung";
    private static final String EDGE_PACKAGE_PREFIX = "com.samsung.android.app.memo.EDGE_";

    private final Context context;
    private final String manufacturer;
    private final SdkHandler handler;

    public ReceiverRegistrar(Context context, DeviceInfo deviceInfo, HandlerFactory handlerFactory) {
        this.context = context;
        this.handler = handlerFactory.createHandler();
        this.manufacturer = deviceInfo.getManufacturer();
    }

    public String getEdgePanelPrefix() {
        // The prefix is returned only on an exact, case-sensitive match of the manufacturer
        // string; every other device gets an empty string.
        if (manufacturer.equals(SAMSUNG_MANUFACTURER)) {
            return EDGE_PACKAGE_PREFIX;
        } else {
            return "";
        }
    }

    @Nullable
    public Intent registerReceiver(IntentFilter intentFilter) {
        // A null receiver registers nothing; the call just returns the current sticky intent
        // matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter);
    }

    @Nullable
    public Intent registerReceiver(ReceiverCallback callback, IntentFilter intentFilter) {
        // The overload taking an export flag exists from API 33; older versions use the one
        // without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(callback, intentFilter, null, handler.getHandler(),
                    Context.RECEIVER_EXPORTED);
        } else {
            return context.registerReceiver(callback, intentFilter, null, handler.getHandler());
        }
    }

    public void unregisterReceiver(BroadcastReceiver callback) {
        // Catching the exception makes unregistering an unknown or already removed receiver a
        // no-op.
        try {
            context.unregisterReceiver(callback);
        } catch (IllegalArgumentException e) {
            // Thrown when the receiver is not registered; ignored.
        }
    }
}
