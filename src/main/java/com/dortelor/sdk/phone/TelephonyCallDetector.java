/*
 * Detects phone calls on API level 31 and above through a TelephonyCallback registered with the
 * TelephonyManager. Each reported call state is passed to the inherited onPhoneCallStateChanged.
 * canStart checks only the READ_PHONE_STATE permission.
 */
package com.dortelor.sdk.phone;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.devicestate.Permission;
import com.dortelor.sdk.devicestate.PermissionChecker;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.threading.executors.ExecutorProvider;
import com.dortelor.sdk.util.Clock;

@InjectUsing(componentName = "MobileCallDetector")
@RequiresApi(Build.VERSION_CODES.S)
public class TelephonyCallDetector extends PhoneStateCallDetector {

    private final TelephonyManager telephonyManager;
    private final PermissionChecker deviceState;
    private final ExecutorProvider executors;

    /**
     * One callback instance is created and kept, so unregistering removes the same object that was
     * registered.
     */
    private final CallStateCallback callStateCallback;

    public TelephonyCallDetector(
        TelephonyManager telephonyManager, TaggedLogger logger,
        PermissionChecker deviceState, EventSource eventStore,
        EventTimeline eventReader, Clock clock,
        ExecutorProvider executors
    ) {
        super(logger, eventStore, eventReader, clock, telephonyManager);

        this.telephonyManager = telephonyManager;
        this.deviceState = deviceState;
        this.executors = executors;

        this.callStateCallback = new CallStateCallback();
    }

    @Override
    public boolean canStart() {
        return deviceState.hasPermission(
            Permission.READ_PHONE_STATE
        );
    }

    @Override
    void startListening() {
        // Call-state callbacks are delivered on the executor service from ExecutorProvider.
        telephonyManager.registerTelephonyCallback(
            executors.getExecutorService(),
            callStateCallback
        );
    }

    @Override
    void stopListening() {
        telephonyManager.unregisterTelephonyCallback(callStateCallback);
    }

    private class CallStateCallback extends TelephonyCallback implements
            TelephonyCallback.CallStateListener {

        @Override
        public void onCallStateChanged(int state) {
            // Passes the raw TelephonyManager call-state value through unchanged.
            onPhoneCallStateChanged(state);
        }
    }
}
