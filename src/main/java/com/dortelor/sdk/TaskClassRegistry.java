/*
 * Builds a list of twelve Task subclass tokens on each call and keeps no state between calls.
 */
package com.dortelor.sdk;

import com.dortelor.sdk.configuration.ConfigurationTask;
import com.dortelor.sdk.deviceinfo.DeviceInfoTask;
import com.dortelor.sdk.events.EventTask;
import com.dortelor.sdk.heartbeat.HeartbeatTask;
import com.dortelor.sdk.keepawake.KeepAwakeTask;
import com.dortelor.sdk.logging.ondemand.OnDemandLogTask;
import com.dortelor.sdk.offthegrid.OffTheGridTask;
import com.dortelor.sdk.payload.submission.PayloadSubmissionTask;
import com.dortelor.sdk.powerinfo.PowerInfoTask;
import com.dortelor.sdk.status.StatusTask;
import com.dortelor.sdk.steps.StepTask;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.venuemapper.VenueMapperTask;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the task classes known to the SDK.
 */
public final class TaskClassRegistry {

    /**
     * Arrays.asList returns a fixed-size list over a new array on each call. Callers may read it
     * or set elements, but add and remove throw UnsupportedOperationException, and changes do not
     * carry over to later calls.
     */
    public static List<Class<? extends Task>> getTaskClasses() {
        return Arrays.asList(
            OnDemandLogTask.class,
            StepTask.class,
            EventTask.class,
            KeepAwakeTask.class,
            DeviceInfoTask.class,
            PayloadSubmissionTask.class,
            StatusTask.class,
            HeartbeatTask.class,
            PowerInfoTask.class,
            VenueMapperTask.class,
            OffTheGridTask.class,
            ConfigurationTask.class
        );
    }
}
