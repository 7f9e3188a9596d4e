/*
 * Wraps SegmentDetector as a periodic task: getTaskConfig asks the task system to run it about
 * once per DETECTION_INTERVAL_MS (one day) with a 30-second flex. Each run calls detect(false), so
 * the detector's own due-time check still decides whether detection actually happens.
 */
package com.dortelor.sdk.segments;

import android.content.Context;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.task.Task;
import com.dortelor.sdk.task.TaskConfig;
import com.dortelor.sdk.task.TaskManager;

import java.util.concurrent.TimeUnit;

/**
 * Task that triggers the {@link SegmentDetector}periodically.
 */
@InjectUsing(componentName = SegmentDetectionTask.TASK_NAME)
public class SegmentDetectionTask extends Task {

    static final String TASK_NAME = "SegmentDetectionTask";

    private final SegmentDetector detector;
    private final TaggedLogger logger;

    public SegmentDetectionTask(SegmentDetector detector,
                                TaggedLogger logger) {
        this.detector = detector;
        this.logger = logger;
    }

    @Override
    public boolean onStop(Context context) {
        return false;
    }

    @Override
    public TaskConfig getTaskConfig() {
        // The interval is the detector's own constant, so the schedule and the detector's due
        // check use the same one-day period.
        return new TaskConfig.TaskConfigBuilder()
                .setName(TASK_NAME)
                .setPeriodic(true)
                .setInterval(SegmentDetector.DETECTION_INTERVAL_MS)
                .setPriority(0)
                .setFlex(TimeUnit.SECONDS.toMillis(30))
                .build();
    }

    @Override
    public boolean run(Context context, TaskManager taskManager) {
        logger.info("Running scheduled SegmentDetectionTask");
        // Passing false means a run arriving less than 23 hours after the stored last run time
        // returns without detecting.
        detector.detect(false);
        return false;
    }

}
