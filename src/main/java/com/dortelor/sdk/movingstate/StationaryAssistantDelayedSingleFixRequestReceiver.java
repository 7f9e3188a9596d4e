/*
 * On alarm, asks the injected DeviceStateReader whether background location is usable and, only
 * then, publishes a LOCATION_FIX_START control message on the EventBus carrying a single fix
 * request for detections. If the check fails, the alarm has no effect.
 */
package com.dortelor.sdk.movingstate;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.alarm.AlarmReceiver;
import com.dortelor.sdk.devicestate.DeviceStateReader;
import com.dortelor.sdk.events.ControlMessage;
import com.dortelor.sdk.events.EventBus;
import com.dortelor.sdk.events.controlmessageextras.StartLocationFixRequest;
import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.services.ServiceForegroundMode;

/**
 * Alarm receiver used by the stationary assistant to trigger a single location
 * fix request, if background location is usable.
 */
public class StationaryAssistantDelayedSingleFixRequestReceiver extends AlarmReceiver {

    public static final String ALARM_NAME = "StationaryAssistantDelayedSingleFixRequestReceiver";

    @Override
    public String getAlarmName() {
        return "StationaryAssistantReceiver";
    }

    @Override
    public void onAlarmTriggered(Context context, Intent intent, long alarmTimestamp) {
        // Check if we can still request for a location fix
        DeviceStateReader deviceStateReader = Injector.get(DeviceStateReader.class);
        // The check runs when the alarm fires, not when it was scheduled, so the current
        // background location state decides.
        if (deviceStateReader.isBackgroundLocationUsable()) {
            StartLocationFixRequest startLocationFixRequest =
                    StartLocationFixRequest.create(
                            "StationaryAssistantSingleFixRequest",
                            ServiceForegroundMode.O_ONLY,
                            StartLocationFixRequest.Purpose.DETECTIONS
                    );
            // No fix starts here; the request is only published under LOCATION_FIX_START for the
            // bus to deliver.
            Injector.get(EventBus.class).publish(
                    ControlMessage.LOCATION_FIX_START,
                    startLocationFixRequest
            );
        }
    }
}
