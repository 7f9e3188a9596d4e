package com.dortelor.sdk.alarm;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.ReceiverCallback;

/**
 * A receiver for handling the SDK's alarm broadcasts.
 */
abstract public class AlarmReceiver extends ReceiverCallback {

    public static final String EXTRA_TRIGGER_TIME = "alarm_trigger_time";

    /**
     * Final, so subclasses only ever see intents that carry a trigger time; any other intent is
     * logged and dropped.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 marks a missing extra, so an intent whose stored trigger time is exactly -1 is
        // treated as missing too.
        long alarmTriggerTime = intent.getLongExtra(EXTRA_TRIGGER_TIME, -1);
        if (alarmTriggerTime != -1) {
            onAlarmTriggered(context, intent, alarmTriggerTime);
        } else {
            getLogger(context).warn("Alarm trigger time not present in intent");
        }
    }

    /**
     * The name the alarm is scheduled and logged under.
     */
    abstract public String getAlarmName();

    /**
     * Called when an alarm intent carrying a trigger time is received.
     *
     * @param context          A Context through which resources can be accessed.
     * @param intent           The intent that triggered this receiver.
     * @param triggeredAtMilis The trigger time stored in the intent.
     */
    abstract public void onAlarmTriggered(Context context, Intent intent, long triggeredAtMilis);
}
