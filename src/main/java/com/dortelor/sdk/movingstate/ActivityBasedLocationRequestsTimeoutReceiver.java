/*
 * Hands each timeout alarm to the injected ActivityBasedLocationRequestsHandler by calling
 * handleTimeout, keeping no state of its own and reporting ALARM_NAME as the alarm it serves.
 */
package com.dortelor.sdk.movingstate;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.alarm.AlarmReceiver;
import com.dortelor.sdk.inject.Injector;

public class ActivityBasedLocationRequestsTimeoutReceiver extends AlarmReceiver {

    public static final String ALARM_NAME = "ActivityBasedLocationRequestsTimeout";

    @Override
    public String getAlarmName() {
        return ALARM_NAME;
    }

    @Override
    public void onAlarmTriggered(Context context, Intent intent, long alarmTimestamp) {
        Injector.get(ActivityBasedLocationRequestsHandler.class).handleTimeout();
    }
}
