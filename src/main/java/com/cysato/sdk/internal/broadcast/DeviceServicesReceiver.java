/*
 * Each broadcast first refreshes the device health flags, whatever its action, and then, for three
 * actions, sends one status message tagged with the current trip id through the shared message
 * handler. Any other action only triggers the health refresh.
 */
package com.cysato.sdk.internal.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.utils.DeviceHelper;
import com.cysato.sdk.internal.utils.SdkLog;

/**
 * Device changes that affect tracking, registered by SdkController: network, airplane mode and
 * location provider changes are reported to the server as their message types; every change
 * (charging and power saving too) refreshes DeviceHelper's health flags.
 */
public class DeviceServicesReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceServicesReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SdkLog.logDebug(TAG, "onReceive: " + action);
        // Runs for every action, including those that send no message.
        DeviceHelper.checkHealthy(context);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The intent's own extras are not read; the current state is queried instead, so the
            // message reflects the network at delivery time.
            if (DeviceHelper.hasNetworkConnection(context)) {
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.NetworkConnected, MessageHandler.getInstance().getTripId());
            } else {
                MessageHandler.getInstance().sendMessageType(CysatoSDK.SDKMessageType.NetworkDisconnected, MessageHandler.getInstance().getTripId());
            }
        } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            // The "state" extra is true when airplane mode was turned on; a missing extra counts
            // as turned off.
            MessageHandler.getInstance().sendMessageType(intent.getBooleanExtra("state", false)
                    ? CysatoSDK.SDKMessageType.AirplaneModeEnabled
                    : CysatoSDK.SDKMessageType.AirplaneModeDisabled, MessageHandler.getInstance().getTripId());
        } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A missing location service counts as location disabled.
            MessageHandler.getInstance().sendMessageType(locationManager != null && locationManager.isLocationEnabled()
                    ? CysatoSDK.SDKMessageType.LocationEnabled
                    : CysatoSDK.SDKMessageType.LocationDisabled, MessageHandler.getInstance().getTripId());
        }
    }
}
